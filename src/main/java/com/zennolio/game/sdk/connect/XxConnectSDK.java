/*
 * Connects a game activity to the XXSDK singleton and to one of two backends: in-house login and
 * pay controllers, or the XinxinUser/XinxinPay plugin. The choice is made from the channel id read
 * from manifest metadata and from a platform flag the server returns at login. initSDK must run
 * first, because it fills the static XxBaseInfo fields, stores the game callback and installs
 * mSDKListener on XXSDK, and every later call reads that state. Results from either backend come
 * back through XXSDK.onResult into mSDKListener, which turns numeric codes into XxSDKCallBack
 * calls. Login fetches the platform flag before dispatching, payment fetches an order and then a
 * pay switch, and lifecycle calls are forwarded to XXSDK.
 */
package com.zennolio.game.sdk.connect;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.zennolio.game.sdk.XXPayParams;
import com.zennolio.game.sdk.XXSDK;
import com.zennolio.game.sdk.XXSDKListener;
import com.zennolio.game.sdk.XxSDKCallBack;
import com.zennolio.game.sdk.order.Order;
import com.zennolio.game.sdk.order.XXOrderUtils;
import com.zennolio.game.sdk.plugin.XinxinPay;
import com.zennolio.game.sdk.plugin.XinxinUser;
import com.zennolio.game.sdk.utils.XXHttpUtils;
import com.zennolio.game.sdk.verify.XxUser;
import com.zennolio.gamesdk.XxControlCenter;
import com.zennolio.gamesdk.XxLoginControl;
import com.zennolio.gamesdk.base.CommonFunctionUtils;
import com.zennolio.gamesdk.callback.AuthenticationCallBack;
import com.zennolio.gamesdk.callback.BindPhoneCallBack;
import com.zennolio.gamesdk.dialog.XxAuthenticationDialog;
import com.zennolio.gamesdk.dialog.XxBindingPhoneDialog;
import com.zennolio.gamesdk.dialog.XxCommomDialog;
import com.zennolio.gamesdk.dialog.XxNoticeBeforeLoginDialog;
import com.zennolio.gamesdk.floatView.XxFloatView;
import com.zennolio.gamesdk.net.http.CallBackAdapter;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.BaseData;
import com.zennolio.gamesdk.net.model.ChackAccountUpgradeBean;
import com.zennolio.gamesdk.net.model.ConfigBean;
import com.zennolio.gamesdk.net.model.LoginConfigBean;
import com.zennolio.gamesdk.net.model.LoginReturn;
import com.zennolio.gamesdk.net.model.PaySwtichBean;
import com.zennolio.gamesdk.net.model.ShowPopImgData;
import com.zennolio.gamesdk.net.model.WxPlatform;
import com.zennolio.gamesdk.net.service.BaseService;
import com.zennolio.gamesdk.net.service.SystemService;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.net.utilss.MD5;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.statistics.util.Util;
import com.zennolio.gamesdk.utils.Constants;
import com.zennolio.gamesdk.utils.IsFastClickUtils;
import com.zennolio.gamesdk.utils.SPUtils;
import com.zennolio.gamesdk.utils.SystemUtil;
import com.zennolio.gamesdk.versionupdate.versionupdates.VersionUpdateManager;
import com.zennolio.gamesdk.widget.XxLoadingDialog;
import com.zennolio.logreport.LogReportUtils;
import com.zennolio.logreport.PointUtils;
import com.zennolio.mobile.eventbus.PayResultEvent;
import com.zennolio.mobile.eventbus.event.EventBus;

public class XxConnectSDK {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static XxConnectSDK mInstance;
    private final String TAG = "" + getClass().toString();
    /**
     * Upper bound for params.getPrice() in doPay; a price of 10001 is refused with a toast, while
     * 10000 passes.
     */
    private final int mMaxPrice = 10000;
    /**
     * Pay-switch platform value that sends a non-in-house channel to XinxinPay; any other value
     * from the switch goes to tanwanPay instead.
     */
    private final String THIRDPLATFORM = "0";
    /**
     * When the login-type request returns this value, isXinxin becomes true even for channel ids
     * it does not list.
     */
    private final String TWPLATFORM = "1";
    /**
     * Written only by getLoginType's success callback; while it is still empty, isXinxin depends
     * on the channel id alone.
     */
    private String mLoginPlatformFlag = "";
    private BindPhoneCallBack bindPhoneCallBack;
    private AuthenticationCallBack authenticationCallBack;
    /**
     * Set while an order request from sdkPay is in flight and cleared by both order callbacks, so
     * only one order is requested at a time.
     */
    private boolean isGetOreder = false;
    private boolean isGetLoginType = false;
    private boolean isLoginAfter = false;
    /**
     * Last pay parameters, stored by sdkPay and doPay and returned by getPayParams.
     */
    private XXPayParams mPayParams;
    /**
     * Assigned in initSDK before the listener is installed; the listener calls it without a null
     * check, so no result may arrive before initSDK.
     */
    private static XxSDKCallBack mSDKCallBack;
    /**
     * Installed on XXSDK by initSDK; every numeric result from either backend passes through
     * onResult, and login outcomes pass through onAuthResult.
     */
    private XXSDKListener mSDKListener = new XXSDKListener() {
        @Override
        public void onResult(int errorcode, String msg) {

            Log.i("xinxin", "code : " + errorcode + ",message : " + msg);

            // 如果是玩玩支付回调则直接返回
            if (isTanwanPayCallBack(errorcode))
                return;
            Log.i("xinxin", "code : " + errorcode + ",message1 : " + msg);

            switch (errorcode) {
                // Init outcomes; initSDK posts code 1 ("init success") directly for in-house
                // channels.
                case 1:
                case 2:
                    mSDKCallBack.onInitResult(errorcode);
                    break;
                // Code 8 is posted by sdkLogout after the server accepts the unlogin request.
                // Auto-login is switched off only when a global context exists, then the float
                // view is removed and the user cleared before the game is told.
                case 8:
                    if (XxBaseInfo.gContext != null) {
                        SPUtils.put(XxBaseInfo.gContext, "isautologin", false);

                    }
                    XxFloatView.getInstance().onDestroyFloatView();
                    setUserInfoNull();
                    mSDKCallBack.onLogoutResult(errorcode);
                    break;
                // Pay codes as posted by payActivityResult: 10 success, 11 fail, 33 cancel.
                // Setting the flag before forwarding makes isTanwanPayCallBack filter later
                // in-house pay codes.
                case 10:
                case 11:
                case 33:
                    Constants.ISPAYCALLBACK = true;
                    mSDKCallBack.onPayResult(errorcode);
                    break;
                // Exit code 34 from sdkExit; the try block logs an exception from the game's
                // handler so it does not propagate back into XXSDK.
                case 34:
                    try {
                        mSDKCallBack.onExitResult(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("xinxin", "退出异常");
                    }
                    break;

                default:
                    break;
            }

        }

        @Override
        public void onAuthResult(final XxUser xxUser) {
            // Only a non-null user with isSuc true counts as a login. The game hears first; then
            // in-house channels query account upgrade while others load the login config, and both
            // paths request the announcement.
            if (xxUser != null && xxUser.isSuc() == true) {// 回调 不管成不成功都执行回调
                mSDKCallBack.onLoginResult(xxUser, true);
                if (isXinxin()) {
                    chackAccountUpgrade();

                } else {
                    // XxBaseInfo.gContext is the activity that setAppInfo stored during initSDK,
                    // hence the cast.
                    getConfig((Activity) XxBaseInfo.gContext);

                }
                startAnnouncementDia();

            } else {
                // Any failure, including a null user, reports (null, false) and uploads an error
                // note.
                mSDKCallBack.onLoginResult(null, false);
                SystemService.getInstance().upErrorToServerThread(TAG, "onAuthResult(final XinxinUToken authResult) get Token fail !");
            }
        }
    };

    // 构造函数
    public XxConnectSDK() {

    }

    /**
     * Asks the server whether to pay in-house or through the plugin, then routes params
     * accordingly. The request is signed with MD5 of the app key followed by the time in seconds;
     * for example key "k" and time 100 give MD5("k100").
     */
    private void doPay(final Activity activity, final XXPayParams params) {

        mPayParams = params;
        // Seconds since the epoch; the same value is sent as "time" and used in the sign so the
        // server can recompute it.
        long time = System.currentTimeMillis() / 1000;

        String sign = MD5.getMD5String(XxBaseInfo.gAppKey + time);

        XxHttpUtils.getInstance().post().url("https://face.gamesdk.example/mpsw/lyZt.php").isShowprogressDia(true, activity).addDo("pay")
                .addParams("json", "1").addParams("appid", XxBaseInfo.gAppId).addParams("platform", XxBaseInfo.gChannelId).addParams("time", "" + time)
                .addParams("sign", sign).addParams("version", XxBaseInfo.gVersion).addParams("agent_id", CommonFunctionUtils.getAgentId(activity))
                .addParams("site_id", CommonFunctionUtils.getSiteId(activity))
                .addParams("uname", XXSDK.getInstance().getUser().getUsername())
                .build().execute(new CallBackAdapter<PaySwtichBean>(PaySwtichBean.class) {

            @Override
            protected void onNext(PaySwtichBean paySwtichBean) {
                Log.i("xinxin", "PaySwtichBean: " + paySwtichBean.getPlatform());
                // The price is checked only after the switch request succeeds; returning here also
                // skips the success tracking point.
                if (params.getPrice() > mMaxPrice) {
                    ToastUtils.toastShow(activity, "充值金额过大，请重新选择");
                    return;
                } else {
                    // In-house channels always take tanwanPay with the returned flag. Another
                    // channel takes XinxinPay only when the switch returns "0"; for example a
                    // switch value of "1" still goes to tanwanPay("1").
                    if (isXinxin() || !THIRDPLATFORM.equals(paySwtichBean.getPlatform())) {
                        tanwanPay(activity, params, paySwtichBean.getPlatform());
                    } else {
                        XinxinPay.getInstance().pay(params);

                    }
                }

                // Recorded only when the price passed the check.
                PointUtils.getBurialPonit("get_pay_success", "");

            }

            @Override
            protected void onError(int code, String msg) {
                ToastUtils.toastShow(activity, msg);
                PointUtils.getBurialPonit("get_pay_failed", "");


            }
        });

    }

    /**
     * Loads the login config for the current session user name, or "" when there is no session,
     * and starts the float window only when float_window equals 1. A null activity returns early
     * because the float view needs one; errors are ignored.
     */
    private void getConfig(final Activity activity) {
        if (activity == null) {
            return;
        }
        XxHttpUtils.getInstance().postBASE_URL().addDo("loginInitConfig").addParams("uname", XxBaseInfo.gSessionObj != null && XxBaseInfo.gSessionObj.getUname() != null ? XxBaseInfo.gSessionObj.getUname() : "").build().execute(new CallBackAdapter<LoginConfigBean>(LoginConfigBean.class) {

            @Override
            protected void onNext(LoginConfigBean loginConfigBean) {
                if (loginConfigBean.getData().getFloat_window() == 1) {

                    XxFloatView.getInstance().setConfig(loginConfigBean.getData());
                    XxFloatView.getInstance().startFloatView(activity);

                }

            }

            @Override
            protected void onError(int code, String msg) {

            }
        });
    }

    // 返回唯一实体
    public static XxConnectSDK getInstance() {
        // Lazy creation on first use.
        if (null == mInstance) {
            mInstance = new XxConnectSDK();
        }
        return mInstance;
    }

    /**
     * Asks the server which login platform to use. It overrides the sign with MD5(appId + seconds
     * + channelId) and the time with the seconds value, and shows a progress dialog while the
     * request runs.
     */
    private void getLoginType(final Activity activity) {
        XxHttpUtils.getInstance().post().url("https://face.gamesdk.example/mpsw/lyZt.php").addDo("login")
                .overWriteSign(MD5.getMD5String(XxBaseInfo.gAppId + System.currentTimeMillis() / 1000 + XxBaseInfo.gChannelId))
                .overWriteTime("" + System.currentTimeMillis() / 1000)
                .isShowprogressDia(true, activity, "初始化中...").addParams("json", "1")
                .addParams("platform", XxBaseInfo.gChannelId)
                .build()
                .execute(new CallBackAdapter<WxPlatform>(WxPlatform.class) {
                    @Override
                    protected void onError(int code, String msg) {
                        Log.e("xinxin", "getLoginType" + msg + "ret" + code);
                        SystemService.getInstance().upInfoToServerThread(TAG, "getlogin type fail");
                        // A failed request shows the retry-later dialog, and no login is started.
                        showTipDialog(activity);

                    }

                    @Override
                    protected void onNext(WxPlatform wxPlatform) {
                        // The announcement request is issued before the flag is stored. The flag
                        // can switch isXinxin to true, which picks the in-house login over the
                        // plugin.
                        startAnnouncementDia();
                        mLoginPlatformFlag = wxPlatform.getPlatform();
                        Log.i("xinxin", "mLoginPlatformFlag is " + mLoginPlatformFlag);
                        if (isXinxin()) {
                            xinxinLogin(activity);
                        } else {
                            XinxinUser.getInstance().login();

                        }

                    }

                });
    }

    /**
     * Fetches the update config and replaces BaseService.USER_AGREEMENTURL only when the server
     * returns a non-empty agreement URL.
     */
    private void getUpdate() {
        XxHttpUtils.getInstance().postBASE_URL().addDo("update").build().execute(new Callback<ConfigBean>(ConfigBean.class) {
            @Override
            protected void onError(int code, String message) {
                Log.e("xinxin", "getUpdate onError： " + message);
            }

            @Override
            protected void onNext(ConfigBean configBean) {
                Log.i("xinxin", "getUpdate onNext：" + configBean.toString());
                if (!TextUtils.isEmpty(configBean.getAgreement_url()))
                    BaseService.USER_AGREEMENTURL = configBean.getAgreement_url();
            }
        });
    }

    /**
     * True only for non-in-house channels whose plugin reports support for "exit".
     */
    private boolean isSupportExit() {
        return !isXinxin() && XinxinUser.getInstance().isSupport("exit");
    }

    // 判断是否是玩玩支付回调
    private boolean isTanwanPayCallBack(int errorCode) {
        // All three conditions must hold: an in-house channel, a pay code (10, 11 or 33), and
        // ISPAYCALLBACK already set by an earlier pay result.
        return isXinxin() && (errorCode == 10 || errorCode == 33 || errorCode == 11) && Constants.ISPAYCALLBACK;
    }

    /**
     * Private overload that forwards saved state to XXSDK during initSDK; the public
     * onCreate(Activity) only logs.
     */
    private void onCreate(Bundle savedInstanceState) {
        XXSDK.getInstance().onCreate(savedInstanceState);
    }

    /**
     * Turns the in-house pay activity's result into a pay code. It works only while
     * Constants.TWPAYDIALOGSHOWING is set and the channel is in-house.
     */
    private void payActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("xinxin", "requestCode : " + requestCode + " resultCode = " + resultCode + data);
        if (!Constants.TWPAYDIALOGSHOWING) {
            return;
        }

        if (!isXinxin())
            return;
        // sdk支付回调
        if (data == null) {
            Log.i("xinxin", "data == null");
            return;
        }
        String resultMsg = "";

        // Reads the "resultCode" extra, falling back to "pay_result" when that is empty.
        String result = data.getStringExtra("resultCode");
        Log.i("xinxin", "requestCode : " + requestCode);
        Log.i("xinxin", "resultCode : " + resultCode);
        Log.i("xinxin", "respCode : " + result);

        if (TextUtils.isEmpty(result)) {
            result = data.getStringExtra("pay_result");
        }

        // Matching: "success" in any case gives 10; "cancel" in any case, an empty value or
        // exactly "NOTPAY" gives 33; "fail" in any case gives 11. Any other value, such as
        // "notpay", posts no code.
        if (!TextUtils.isEmpty(result) && result.equalsIgnoreCase("success")) {
            XXSDK.getInstance().onResult(10, "pay success");
            resultMsg = "支付成功";

        } else if ((!TextUtils.isEmpty(result) && result.equalsIgnoreCase("cancel")) || TextUtils.isEmpty(result)
                || result.equals("NOTPAY")) {
            XXSDK.getInstance().onResult(33, "pay cancel");
            resultMsg = "支付取消";
        } else if (!TextUtils.isEmpty(result) && result.equalsIgnoreCase("fail")) {
            resultMsg = "支付失败";
            XXSDK.getInstance().onResult(11, "pay fail");
        }
        // Posted for every non-null data that gets this far, with an empty message when no branch
        // matched.
        EventBus.getDefault().post(new PayResultEvent(10032, resultMsg));

    }

    /**
     * Fills the global app info from manifest metadata and stores the activity as the global
     * context. It clears any session so the next login starts fresh.
     */
    private void setAppInfo(Activity context) {

        CommonFunctionUtils.getVersionCode(context);
        XxBaseInfo.gAppId = "" + XXHttpUtils.getIntFromMateData(context, "XINXIN_GAME_ID");
        XxBaseInfo.gAppKey = XXHttpUtils.getStringFromMateData(context, "XINXIN_APP_KEY");

        XxBaseInfo.gContext = context;
        // A metadata value of 0 becomes channel 67; for example, 0 gives "67" and 5112 gives
        // "5112".
        XxBaseInfo.gChannelId = (XXHttpUtils.getIntFromMateData(context, "XINXIN_CHANNELID") == 0 ? 67 : XXHttpUtils.getIntFromMateData(context, "XINXIN_CHANNELID")) + "";
        XxBaseInfo.gSessionObj = null;

        Log.i("xinxin", "gAppId " + XxBaseInfo.gAppId);
        // Logs only whether the key is present, not its value.
        Log.i("xinxin", "gAppKey " + (TextUtils.isEmpty(XxBaseInfo.gAppKey) ? "empty" : "set"));
        Log.i("xinxin", "gChannelId " + XxBaseInfo.gChannelId);

    }

    /**
     * Blanks every field of the current user, then drops the user from XXSDK; does nothing when
     * there is no user.
     */
    private void setUserInfoNull() {
        if (XXSDK.getInstance().getUser() != null) {
            XXSDK.getInstance().getUser().setExtension(null);

            XXSDK.getInstance().getUser().setSdkUserID(null);

            XXSDK.getInstance().getUser().setSdkUsername(null);

            XXSDK.getInstance().getUser().setSuc(false);

            XXSDK.getInstance().getUser().setToken(null);

            XXSDK.getInstance().getUser().setUserID(0);

            XXSDK.getInstance().getUser().setUsername(null);
            XXSDK.getInstance().setUserNull();

        }

    }

    /**
     * Shows a non-cancelable init-failure dialog whose two buttons both just dismiss it. It is
     * skipped when the activity is null or finishing.
     */
    private void showTipDialog(final Activity activity) {
        if (activity == null || activity.isFinishing())
            return;
        final XxCommomDialog xxCommomDialog = new XxCommomDialog();
        xxCommomDialog.setConfig("登录提示", "初始化失败，请稍后再试", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xxCommomDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xxCommomDialog.dismiss();
                Log.i("xinxin", "showTipDialog dismiss");
            }
        });
        xxCommomDialog.setCancelable(false);


        if (!xxCommomDialog.isAdded() && !xxCommomDialog.isVisible() && !xxCommomDialog.isRemoving() && xxCommomDialog.getTag() == null) {
            FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
            transaction.add(xxCommomDialog, "showTipDialog");
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Requests the announcement with the device id and the user name, or "" when no user exists. A
     * notice dialog is shown on the global context's fragment manager only when show equals 1.
     */
    private void startAnnouncementDia() {
        XxHttpUtils.getInstance().postBASE_URL().addDo("news")
                .addParams("device_id", Util.getDeviceParams(XXSDK.getInstance().getContext()))
                .addParams("userName", XXSDK.getInstance().getUser() == null ? "" : XXSDK.getInstance().getUser().getUsername()).build().execute(new CallBackAdapter<ShowPopImgData>(ShowPopImgData.class) {

            @Override
            protected void onNext(ShowPopImgData t) {

                if (t.getShow() == 1) {
                    new XxNoticeBeforeLoginDialog().show(((Activity) XxBaseInfo.gContext).getFragmentManager(), t.getUrl());
                }


            }
        });
    }

    // 调用玩玩支付
    private void tanwanPay(final Activity activity, final XXPayParams params, String tanwanFlag) {
        // Hands the order and the pay-switch platform flag to XxControlCenter.
        XxControlCenter.getInstance().pay(activity, params, tanwanFlag);
    }

    private void xinxinLogin(final Activity activity) {
        // Starts the in-house login flow through XxLoginControl.
        XxLoginControl.getInstance().login(activity, false, "");
    }

    /**
     * Sends the activation report once per app id. It runs only when the "xinxinflag"+appId
     * preference is not "yes" and the network is connected.
     */
    public void activateReport(final Context context) {
        if (!"yes".equals("" + SPUtils.get(context, "xinxinflag" + XxBaseInfo.gAppId, "no")) && Util.isNetworkConnected(context)) {
            XxHttpUtils.getInstance().post()
                    .url("https://poster.gamesdk.example/face/tj.php")
                    .addParams("gid", XxBaseInfo.gAppId)
                    .addParams("aid", "")
                    .addParams("sid", "")
                    .addParams("type", "1")
                    .addParams("step", "3")
                    .addParams("rand", "")
                    .addParams("cplaceid", "")
                    .addParams("referer", "")
                    .addParams("ref", "")
                    .addParams("imei", Util.getDeviceParams(XxBaseInfo.gContext))
                    .addParams("model", SystemUtil.getSystemModel())
                    .addParams("os", "android")
                    .addParams("uid", "")
                    .build().execute(new Callback<BaseData>(BaseData.class) {

                @Override
                protected void onNext(BaseData json) {
                    Log.e("xinxin", "activateReport onNext： " + json);
                    // The preference is set to "yes" on success and on error alike, so a failed
                    // report is not retried on the next launch.
                    SPUtils.put(context, "xinxinflag" + XxBaseInfo.gAppId, "yes");

                    PointUtils.getBurialPonit("activate", "");
                }

                @Override
                protected void onError(int code, String result) {
                    Log.e("xinxin", "activateReport onError： " + result);

                    SPUtils.put(context, "xinxinflag" + XxBaseInfo.gAppId, "yes");
                    PointUtils.getBurialPonit("activate", "");

                }
            });
        }
    }

    /**
     * Asks whether the account can be upgraded and stores the server's state in
     * XxBaseInfo.isHaveAccountUpgrade. It needs a logged-in user token and a non-null session uid,
     * and onAuthResult calls it only for in-house channels.
     */
    protected void chackAccountUpgrade() {
        XxHttpUtils.getInstance().postBASE_URL().addDo("accountUp").addParams("type", "1")
                .addParams("phpsessid", XXSDK.getInstance().getUser().getToken())
                .addParams("uid", XxBaseInfo.gSessionObj.getUid()).build()
                .execute(new Callback<ChackAccountUpgradeBean>(ChackAccountUpgradeBean.class) {

                    @Override
                    protected void onNext(ChackAccountUpgradeBean t) {
                        Log.e("xinxin", "chackAccountUpgrade onNext： " + t.getState());
                        XxBaseInfo.isHaveAccountUpgrade = t.getState();
                    }

                    @Override
                    protected void onError(int code, String result) {
                        Log.e("xinxin", "chackAccountUpgrade onError： " + result);


                    }
                });
    }

    public AuthenticationCallBack getAuthenticationCallBack() {
        return authenticationCallBack;
    }

    public BindPhoneCallBack getBindPhoneCallBack() {
        return bindPhoneCallBack;
    }

    /**
     * Holds the params most recently passed to sdkPay or doPay, or null before any payment.
     */
    public XXPayParams getPayParams() {
        return mPayParams;
    }

    // 初始化sdk
    public void initSDK(Activity activity, Bundle savedInstanceState, XxSDKCallBack callback) {
        // Order matters: setAppInfo fills the globals that every later step reads, and the
        // callback and listener are set before any result can be posted.
        Log.e("xinxin", "研发 initSDK");
        Log.e("xinxin", "activity ： " + activity);

        setAppInfo(activity);

        mSDKCallBack = callback;

        XXSDK.getInstance().setSDKListener(mSDKListener);

        activateReport(activity);

        onCreate(savedInstanceState);

        LogReportUtils.getDefault().initLogReport(activity, savedInstanceState);

        // Non-in-house channels initialize the plugin through XXSDK; in-house channels post code 1
        // at once, which reaches onInitResult(1) through mSDKListener.
        if (!isXinxin()) {
            XXSDK.getInstance().init(activity);
        } else {
            XXSDK.getInstance().onResult(1, "init success");
            Log.i("xinxin", "mLoginPlatformFlag is xinxin , invoke init onresult");
        }

        getUpdate();
        VersionUpdateManager.getDefault().checkVersion(activity);


    }

    // 判断是否是新欣渠道
    public boolean isXinXin() {
        // Narrower than isXinxin: it ignores channel 5112 and the login platform flag, so channel
        // "5112" gives false here but true there.
        return XxBaseInfo.gChannelId.equals("1") || XxBaseInfo.gChannelId.equals("67");


    }

    // 是否是新欣,是新欣sdk 登录支付否则是第三方

    // true:新心新欣
    // false:新心对接的第三方sdk
    public boolean isXinxin() {

        // True for channel ids 1, 67 or 5112, or once the login-type request has returned "1".
        // Because setAppInfo turns a metadata value of 0 into 67, this is also true when that
        // value is 0.
        return XxBaseInfo.gChannelId.equals("1") || XxBaseInfo.gChannelId.equals("67") || XxBaseInfo.gChannelId.equals("5112") || mLoginPlatformFlag.equals(TWPLATFORM);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Pay results are handled before the request is forwarded to XXSDK.
        payActivityResult(requestCode, resultCode, data);

        XXSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        XXSDK.getInstance().onConfigurationChanged(newConfig);
    }

    public void onCreate(Activity activity) {
        Log.i("xinxin", "LogReportSDK: onCreate");
    }

    public void onDestroy() {
        XXSDK.getInstance().onDestroy();
    }

    public void onNewIntent(Intent intent) {
        XXSDK.getInstance().onNewIntent(intent);
    }

    public void onPause(Activity activity) {
        XXSDK.getInstance().onPause();
        // Forwards the pause and records it in the log report.
        LogReportUtils.getDefault().onPauseReport(activity);

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        XXSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onRestart() {
        XXSDK.getInstance().onRestart();
    }

    public void onResume(Activity activity) {
        XXSDK.getInstance().onResume();
        // Forwards the resume and records it in the log report.
        LogReportUtils.getDefault().onResumeReport(activity);

    }

    public void onSaveInstanceState(Bundle outState) {
        XXSDK.getInstance().onSaveInstanceState(outState);
    }

    public void onStart() {
        XXSDK.getInstance().onStart();
    }

    public void onStop() {
        XXSDK.getInstance().onStop();
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        XXSDK.getInstance().onWindowFocusChanged(hasFocus);
    }

    /**
     * In-house channels show the phone-binding dialog; other channels delegate to the plugin. The
     * callback is stored afterwards and fires only through setBindPhoneSucc or setBindPhoneFail.
     */
    public void sdkBindPhone(Activity activity, BindPhoneCallBack bindPhoneCallBack) {

        if (isXinxin()) {
            FragmentManager fragmentManager = activity.getFragmentManager();

            XxBindingPhoneDialog xxBindingPhoneDialog = new XxBindingPhoneDialog();

            if (!xxBindingPhoneDialog.isAdded() && !xxBindingPhoneDialog.isVisible() && !xxBindingPhoneDialog.isRemoving() && xxBindingPhoneDialog.getTag() == null) {
                fragmentManager.beginTransaction().add(xxBindingPhoneDialog, "XxBindingPhoneDialog").commitAllowingStateLoss();

            }
        } else {

            XinxinUser.getInstance().bindPhone();
        }

        setBindPhoneCallBack(bindPhoneCallBack);

    }

    // 退出sdk,没有启动退出页面则执行退出接口
    public void sdkExit(Activity activity) {
        Log.i("xinxin", "exit");

        // Since isSupportExit is false for every in-house channel, this is true exactly for
        // non-in-house channels, which always go to the plugin. In-house channels post code 34,
        // which reaches onExitResult(true).
        if (!isXinxin() || isSupportExit()) {
            Log.i("xinxin", "isSupportExit");
            XinxinUser.getInstance().exit();

        } else {
            Log.i("xinxin", "onResultExit");
            XXSDK.getInstance().onResult(34, "exit success");
        }
    }

    /**
     * Same pattern as sdkBindPhone, for real-name verification: in-house channels show the dialog,
     * others call the plugin, and the callback is stored for setAuthenticationSucc and
     * setAuthenticationFail.
     */
    public void sdkForceVerify(Activity activity, AuthenticationCallBack authenticationCallBack) {
        if (isXinxin()) {
            FragmentManager fragmentManager = activity.getFragmentManager();

            XxAuthenticationDialog authenticationDialog = new XxAuthenticationDialog();

            if (!authenticationDialog.isAdded() && !authenticationDialog.isVisible() && !authenticationDialog.isRemoving() && authenticationDialog.getTag() == null) {
                fragmentManager.beginTransaction().add(authenticationDialog, "XxAuthenticationDialog").commitAllowingStateLoss();

            }
        } else {

            XinxinUser.getInstance().forceVerify();
        }

        setAuthenticationCallBack(authenticationCallBack);

    }

    // 登录sdk
    public void sdkLogin(final Activity activity) {

        // A repeat call within IsFastClickUtils' 300 window is ignored; otherwise the login type
        // is fetched first, and that request starts the login.
        if (IsFastClickUtils.isFastClick(300)) {
            Log.e("xinxin", "多次点击，返回...................");
            return;
        }

        getLoginType(activity);

    }

    /*
     * 退出sdk登录状态
     */

    public void sdkLogout(Activity activity) {
        Log.i("xinxin", "logout");
        // Non-in-house channels log out through the plugin. In-house channels call the server's
        // unlogin and, on success, post code 8, which clears the user and notifies the game
        // through mSDKListener.
        if (!isXinxin()) {

            XinxinUser.getInstance().logout();

        } else {
            Log.i("xinxin", "logout game inner");
            XxLoadingDialog.showDialogForLoading(activity, "正在注销", true);
            XxHttpUtils.getInstance().postBASE_URL().addDo("unlogin").build().execute(new CallBackAdapter<LoginReturn>(LoginReturn.class) {

                @Override
                protected void onNext(LoginReturn t) {
                    XXSDK.getInstance().onResult(8, "logout success");
                    setUserInfoNull();

                }
            });

        }
    }

    // 支付接口
    public void sdkPay(final Activity activity, final XXPayParams params) {

        // Repeat calls within the 300 window are ignored, and isGetOreder allows only one order
        // request at a time.
        if (IsFastClickUtils.isFastClick(300)) {
            Log.e("xinxin", "多次点击，返回...................");
            return;
        }


        Log.d("xinxin", "XXPayParams=sdkPay=" + params.toString());
        if (!isGetOreder) {
            // 获取订单号
            mPayParams = params;
            isGetOreder = true;

            XXOrderUtils.getdefault().getOrder(activity, params, new XXOrderUtils.OrderCallback() {

                @Override
                public void getOrderSuccess(Order order) {
                    isGetOreder = false;

                    // Order id, extension, notify URL and discount from the order response are
                    // copied onto params before doPay routes the payment.
                    params.setOrderID(order.getData().getOi());// 获取订单号

                    params.setExtension(order.getData().getExtension());// 获取附加数据

                    params.setNtfUrl(order.getData().getNtfUrl());// 获取通知地址
                    // 折扣
                    params.setDiscount(order.getData().getDiscount());

                    doPay(activity, params);

                    PointUtils.getBurialPonit("get_oi_success", "");

                }

                @Override
                public void getOrderFail(final int code, String msg) {
                    isGetOreder = false;
                    try {
                        // The failure toast is posted to the UI thread, and any exception while
                        // posting is only printed.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.toastShow(activity, "下单失败，请重试");
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } else {
            ToastUtils.toastShow(activity, "订单获取中，请勿重复下单");

        }

    }

    public void setAuthenticationCallBack(AuthenticationCallBack authenticationCallBack) {
        this.authenticationCallBack = authenticationCallBack;
    }

    public void setAuthenticationFail(int errorCode, String msg) {
        // Forwards a verification failure only if sdkForceVerify registered a callback; otherwise
        // it does nothing.
        if (authenticationCallBack != null) {
            authenticationCallBack.realNameAuthenticatError(errorCode, msg);

        }
    }

    public void setAuthenticationSucc(int code, String msg) {
        // Forwards a verification success only if a callback is registered.
        if (authenticationCallBack != null) {
            authenticationCallBack.realNameAuthenticatSucc(code, msg);

        }
    }

    public void setBindPhoneCallBack(BindPhoneCallBack bindPhoneCallBack) {
        this.bindPhoneCallBack = bindPhoneCallBack;
    }

    public void setBindPhoneFail(int errorCode, String msg) {
        // Forwards a binding failure only if sdkBindPhone registered a callback.
        if (bindPhoneCallBack != null) {

            bindPhoneCallBack.bindPhoneError(errorCode, msg);
        }
    }

    public void setBindPhoneSucc(int code, String msg) {
        // Forwards a binding success only if a callback is registered.
        if (bindPhoneCallBack != null) {
            bindPhoneCallBack.bindPhoneSucc(code, msg);
        }
    }

}
