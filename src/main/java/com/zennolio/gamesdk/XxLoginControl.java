/*
 * Runs the account login flow. login either shows the login dialog or, when auto-login is on and a
 * stored account and password exist, shows a switch-account loading dialog. That dialog's timeout
 * callback logs in with the stored credentials. Each successful login request stores the response
 * in XxBaseInfo.gSessionObj and then calls startFloatViewService. startFloatViewService closes the
 * dialogs, saves the credentials, requests the float-button config, reports the session to XXSDK
 * as JSON and may show an authentication tips dialog. It reads gSessionObj, so it must run only
 * after a response is stored there, and both dialog-opening paths reuse the one loginDialog
 * instance.
 */
package com.zennolio.gamesdk;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.game.sdk.connect.XxConnectSDK;
import com.zennolio.gamesdk.base.CommonFunctionUtils;
import com.zennolio.gamesdk.deeplink.floatlink.XxDeeplinkFloat;
import com.zennolio.gamesdk.dialog.XxAuthenticationTipsDialog;
import com.zennolio.gamesdk.dialog.XxLoginDialog;
import com.zennolio.gamesdk.dialog.XxRegisterQuickDialog;
import com.zennolio.gamesdk.dialog.XxSwiAccountLoadingDialog;
import com.zennolio.gamesdk.dialog.callback.XxSwiAccountCallBack;
import com.zennolio.gamesdk.floatView.XxFloatView;
import com.zennolio.gamesdk.net.context.XxApplicationContext;
import com.zennolio.gamesdk.net.http.CallBackAdapter;
import com.zennolio.gamesdk.net.http.CommomCallBack;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.LoginConfigBean;
import com.zennolio.gamesdk.net.model.LoginReturn;
import com.zennolio.gamesdk.net.service.SystemService;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.statistics.util.Util;
import com.zennolio.gamesdk.utils.LoginInfoUtils;
import com.zennolio.gamesdk.utils.SPUtils;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.gamesdk.widget.XxLoadingDialog;

import org.json.JSONObject;

/**
 * Description: 登陆管理类
 */

public class XxLoginControl {
    /**
     * These three ids are overwritten on every startFloatViewService call and then sent in the
     * login result JSON as agent_id, site_id and uuid.
     */
    private String mAgentId;
    private String mSiteId;
    private String mDeviceId;
    private final static String TAG = "xinxin";
    /**
     * Created lazily, shared by login and the swiAccount callback, and dismissed by
     * startFloatViewService once a login succeeds.
     */
    private XxLoginDialog loginDialog;

    private Fragment prev;
    private boolean isautologin;
    private boolean issavePsd = true;
    private static XxLoginControl mLoginControl;
    private static Handler mHandler;

    public static Handler getmHandler() {
        return mHandler;
    }

    public static void setmHandler(Handler mHandler) {
        XxLoginControl.mHandler = mHandler;

    }

    private XxLoginControl() {
        // The constructor assigns the static mSystemService, which init uses to fetch the private
        // key.
        mSystemService = new SystemService();

    }

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static XxLoginControl getInstance() {
        if (null == mLoginControl) {
            mLoginControl = new XxLoginControl();
        }
        return mLoginControl;
    }

    /**
     * Runs setup only while the UDID or the private key is still null, so calls after a complete
     * setup do nothing.
     */
    public void init(Context con) {
        if (null == XxApplicationContext.shareContext().UDID || null == XxApplicationContext.shareContext().privateKey) {
            String privatekey;
            try {
                // 获取并构建私钥
                privatekey = mSystemService.getPrivateKey(XxBaseInfo.gAppId);
                XxApplicationContext.shareContext().constructPrivateKey(privatekey);
            } catch (Exception e) {
                // A failed key fetch or build is only printed, so privateKey can stay null and the
                // next init call retries it.
                e.printStackTrace();
            }
            // UDID is set even when the key step threw, so a later retry also rewrites UDID.
            XxApplicationContext.shareContext().UDID = Util.getDeviceParams(con);
        }

    }

    /**
     * The checkLogin and from arguments are not read here. Auto-login needs the saved flag plus a
     * non-empty stored account and password; otherwise the login dialog is added.
     */
    public void login(final Activity activity, boolean checkLogin, final String from) {

        XxFloatView.getInstance().onDestroyFloatView();//登陆时候关闭悬浮按钮
        XxDeeplinkFloat.getInstance().hideLinkFloat();//登陆界面时关闭deeplink折叠按钮
        // The preference defaults to true when it was never stored; this local hides the field of
        // the same name.
        boolean isautologin = (boolean) SPUtils.get(activity, "isautologin", true);
        if (isautologin && !TextUtils.isEmpty(XxUtils.getStringKeyForValue(activity, "xinxin_account")) &&
                !TextUtils.isEmpty(XxUtils.getStringKeyForValue(activity, "xinxin_password"))) {
            initAutoLogin(activity);
            Log.i(TAG, "initAutoLogin:true");
        } else {
            FragmentManager fm = activity.getFragmentManager();
            if (null == loginDialog) {
                loginDialog = new XxLoginDialog();
            }
            // A fragment keeps its tag after it has been added, so this guard stops the reused
            // dialog instance from being added a second time.
            if (!loginDialog.isAdded() && !loginDialog.isVisible() && !loginDialog.isRemoving() && loginDialog.getTag() == null) {
                // commitAllowingStateLoss lets the add go through even after the activity has
                // saved its state.
                fm.beginTransaction().add(loginDialog, "logindialog").commitAllowingStateLoss();
            }
        }
    }

    private static SystemService mSystemService;

    /**
     * init runs first so the UDID and key are in place before the request. On success it may open
     * the quick-register dialog with uname and psd, then continues into startFloatViewService with
     * the savepsd preference (default true). Exceptions while building or sending are logged, not
     * rethrown.
     */
    public void startAutoLogin(final Context con, final String uname, final String psd, final String sessionId, final boolean isQuickInfo) {
        try {
            init(con);
            // 32位长度视为已加密的密码
            int type = psd.length() == 32 ? 2 : 1;
            XxHttpUtils.getInstance().postBASE_URL().addDo("login").addParams("uname", uname).addParams("pwd", psd
            ).addParams("phpsessid", sessionId).addParams("type", "" + type)
                    .build()
                    .execute(new CallBackAdapter<LoginReturn>(LoginReturn.class) {
                        @Override
                        protected void onError(int code, String message) {
                            Log.e(TAG, "startAutoLogin:" + message);
                            XxLoadingDialog.cancelDialogForLoading();
                            // That exact failure message only closes the loading dialog; any other
                            // message is also shown as a toast.
                            if ("请求失败".equals(message)) {
                                return;
                            }
                            ToastUtils.toastShow(XxBaseInfo.gContext, message);
                        }

                        @Override
                        protected void onNext(LoginReturn loginReturn) {
                            XxBaseInfo.gSessionObj = loginReturn;
                            Log.i(TAG, "startAutoLogin:" + loginReturn);
                            if (isQuickInfo) {
                                XxRegisterQuickDialog dialog = new XxRegisterQuickDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString(XxRegisterQuickDialog.ACCOUNTTAG, uname);
                                bundle.putString(XxRegisterQuickDialog.PSDTAG, psd);
                                dialog.setArguments(bundle);
                                // Assumes gContext holds the current Activity, since the cast
                                // fails otherwise.
                                Activity activity = ((Activity) XxBaseInfo.gContext);
                                FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
                                ft.add(dialog, "SignDialog");
                                ft.commitAllowingStateLoss();
                            }
                            boolean savePsd = (boolean) SPUtils.get(XxBaseInfo.gContext, "savepsd", true);
                            startFloatViewService((Activity) XxBaseInfo.gContext, uname, psd, savePsd);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "startAutoLogin error:" + e.getMessage());
        }
    }

    /**
     * Shows a loading dialog labelled with the stored account. Its swiAccount callback opens the
     * login dialog with the same guard as login, and timeOutLogin logs in with the stored account
     * and password.
     */
    private void initAutoLogin(final Activity activity) {

        XxSwiAccountLoadingDialog dialog = new XxSwiAccountLoadingDialog();
        dialog.setAccountCallBack(new XxSwiAccountCallBack() {
            @Override
            public void swiAccount() {
                XxFloatView.getInstance().onDestroyFloatView();
                FragmentManager fm = activity.getFragmentManager();
                if (null == loginDialog) {
                    loginDialog = new XxLoginDialog();
                }
                if (!loginDialog.isAdded() && !loginDialog.isVisible() && !loginDialog.isRemoving() && loginDialog.getTag() == null) {
                    fm.beginTransaction().add(loginDialog, "logindialog").commitAllowingStateLoss();
                }
            }

            @Override
            public void timeOutLogin() {
                final String uname = XxUtils.getStringKeyForValue(activity, "xinxin_account");
                final String psd =   XxUtils.getStringKeyForValue(activity, "xinxin_password");

                // Same 32-length rule as startAutoLogin, but this request sends no phpsessid.
                int type = psd.length() == 32 ? 2 : 1;

                XxHttpUtils.getInstance().postBASE_URL().addDo("login").addParams("uname", uname).addParams("pwd", psd
                ).addParams("type", type + "").build().execute(new CallBackAdapter<LoginReturn>(LoginReturn.class) {
                    @Override
                    protected void onError(int code, String message) {
                        Log.i(TAG, "initAutoLogin:" + message);
                        XxLoadingDialog.cancelDialogForLoading();
                        // A failed stored-credential login logs out through XxAPI and then shows
                        // the error.
                        XxAPI.getInstance().logout(activity);
                        ToastUtils.toastShow(activity, message);
                    }

                    @Override
                    protected void onNext(LoginReturn loginReturn) {
                        Log.i(TAG, "initAutoLogin:" + loginReturn);
                        XxBaseInfo.gSessionObj = loginReturn;

                        // Always passes true for saving the password, then clears the islogout
                        // preference.
                        XxLoginControl.getInstance().startFloatViewService(activity, uname, psd, true);
                        SPUtils.put(activity, "islogout", false);
                    }
                });
            }
        }, XxUtils.getStringKeyForValue(activity, "xinxin_account"));

        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        // The dialog is tagged with the activity's simple class name.
        transaction.add(dialog, activity.getClass().getSimpleName());
        transaction.commitAllowingStateLoss();

    }

    /**
     * Builds the login result JSON for XXSDK. A failing put is printed, and the partly filled
     * object is still returned.
     */
    private JSONObject getTanwanLoginParam(String openid, String sessionid, String uid, String uuid, String agentid, String siteid
            , String platflag, String phone, int adult) {
        JSONObject loginresult = new JSONObject();
        try {
            loginresult.put("openid", openid);
            loginresult.put("sessionid", sessionid);
            loginresult.put("uid", uid);
            loginresult.put("uuid", uuid);
            loginresult.put("agent_id", agentid);
            loginresult.put("site_id", siteid);
            loginresult.put("platflag", platflag);
            loginresult.put("bindPhone", phone);
            loginresult.put("adult", adult);

            // 日志中不输出会话id
            JSONObject logged = new JSONObject(loginresult.toString());
            logged.remove("sessionid");
            Log.i(TAG, "loginresult is " + logged.toString());

        } catch (Exception e) {
            e.printStackTrace();

        }
        return loginresult;
    }

    /**
     * Reads gSessionObj without a null check. Order: refresh the ids, close the loading and login
     * dialogs, save the credentials, fire the async config request, then report the result at
     * once. The config callback may therefore run after the report.
     */
    public void startFloatViewService(final Activity activity, String uname, String psd, boolean issavePsd) {
        mAgentId = CommonFunctionUtils.getAgentId(activity);
        mSiteId = CommonFunctionUtils.getSiteId(activity);
        Log.i(TAG, "mAgentId = " + mAgentId);
        Log.i(TAG, "mSiteId = " + mSiteId);
        mDeviceId = Util.getDeviceParams(activity);
        XxLoadingDialog.cancelDialogForLoading();
        if (null != loginDialog) {
            loginDialog.dismiss();
        }
        // Credentials are written only when both uname and psd are non-empty.
        if (!TextUtils.isEmpty(uname) && !TextUtils.isEmpty(psd)) {
            LoginInfoUtils.addLoginInfoToSDCard(activity, uname, psd, issavePsd);
        }
        getConfig(new CallBackAdapter<LoginConfigBean>(LoginConfigBean.class) {
            @Override
            protected void onError(int code, String message) {
                // On config failure the float view still starts with a null config, and the IMEI
                // list is cleared.
                XxFloatView.getInstance().setConfig(null);
                XxFloatView.getInstance().startFloatView(activity);
                Log.e(TAG, "获取配置失败：" + message);
                XxBaseInfo.gImeis = null;
            }

            @Override
            protected void onNext(LoginConfigBean loginConfigBean) {
                XxFloatView.getInstance().setConfig(loginConfigBean.getData());
                XxFloatView.getInstance().startFloatView(activity);
                try {
                    // A null or empty list leaves any earlier gImeis value in place.
                    if (loginConfigBean.getData().getInternal_imeis() != null &&
                            loginConfigBean.getData().getInternal_imeis().length > 0) {
                        XxBaseInfo.gImeis = loginConfigBean.getData().getInternal_imeis();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

            // platflag is fixed at "1", and uuid carries the device params string.
            JSONObject loginResult = getTanwanLoginParam(XxBaseInfo.gSessionObj.getUname(), XxBaseInfo.gSessionObj.getSessionid(), XxBaseInfo.gSessionObj.getUid(),
                    mDeviceId, mAgentId, mSiteId, "1", XxBaseInfo.gSessionObj.getBindPhone(), XxBaseInfo.gSessionObj.getAdult());
            // When isXinXin is false the JSON goes as a string to onLoginResult; when it is true
            // the object goes to onTanwanLoginResult.
            if (!XxConnectSDK.getInstance().isXinXin()) {
                XXSDK.getInstance().onLoginResult(loginResult.toString());

            } else {
                XXSDK.getInstance().onTanwanLoginResult(loginResult);
            }


        LoginReturn.Sm_s sm_s = XxBaseInfo.gSessionObj.getSm_s();

        // A missing sm_s counts as 0. For example, login 1 with fcm "0" shows the tips dialog,
        // while login 0 or fcm "1" does not.
        int login = sm_s != null ? sm_s.getLogin() : 0;
        if (login == 1 && !XxBaseInfo.gSessionObj.getFcm().equals("1")) {

            XxAuthenticationTipsDialog dialog = new XxAuthenticationTipsDialog();
            dialog.setTips(XxAuthenticationTipsDialog.MODEL_REG);
            FragmentTransaction ft = ((Activity) XxBaseInfo.gContext).getFragmentManager().beginTransaction();
            ft.add(dialog, "XxAuthenticationTipsDialog");
            ft.commitAllowingStateLoss();
        }

    }

    /**
     * Posts loginInitConfig with the session user name, or an empty name when there is no session
     * or no name.
     */
    private void getConfig(CommomCallBack callBackAdapter) {
        XxHttpUtils.getInstance().postBASE_URL().addDo("loginInitConfig").
                addParams("uname",
                        XxBaseInfo.gSessionObj != null && null != XxBaseInfo.gSessionObj.getUname() ?
                                XxBaseInfo.gSessionObj.getUname() : "").build().execute(callBackAdapter);
    }

}
