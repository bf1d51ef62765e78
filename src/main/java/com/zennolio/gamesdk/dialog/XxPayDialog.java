/*
 * Shows a payment dialog for one game order, lets the user pick a channel, and reports the outcome
 * to the SDK. initView fills the labels from XXPayParams, hides channel rows by payPlatform and
 * channel id, registers on EventBus and starts a notice request. A channel click posts to a pay
 * server, and the returned page address opens XxWebReActivity for a result. onActivityResult then
 * queries the order status, which reports success with onResult(10), or failure through
 * payFailDeal with code 11; PayResultEvent can also end the dialog. Constants.TWPAYDIALOGSHOWING
 * is set true on any click and cleared by dismiss and onDestroyView.
 */
package com.zennolio.gamesdk.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennolio.game.sdk.XXPayParams;
import com.zennolio.game.sdk.XXSDK;
import com.zennolio.game.sdk.connect.XxConnectSDK;
import com.zennolio.game.sdk.order.DisCount;
import com.zennolio.gamesdk.activity.XxWebReActivity;
import com.zennolio.gamesdk.base.CommonFunctionUtils;
import com.zennolio.gamesdk.net.http.CallBackAdapter;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.AlipayOrderResult;
import com.zennolio.gamesdk.net.model.CommenHttpResult;
import com.zennolio.gamesdk.net.model.NoticeBean;
import com.zennolio.gamesdk.net.model.SyToutiaoGetOrderBean;
import com.zennolio.gamesdk.net.model.WebPlayJavaBean;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.net.utilss.MD5;
import com.zennolio.gamesdk.pay.XXPayCallback;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.Constants;
import com.zennolio.gamesdk.utils.IsFastClickUtils;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.gamesdk.widget.XxLoadingDialog;
import com.zennolio.gamesdk.widget.view.PayType;
import com.zennolio.gamesdk.widget.view.XxControlAllPay;
import com.zennolio.logreport.LogReportUtils;
import com.zennolio.logreport.PointUtils;
import com.zennolio.mobile.eventbus.PayResultEvent;
import com.zennolio.mobile.eventbus.event.EventBus;

public class XxPayDialog extends BaseCustomDialogFragment implements View.OnClickListener {
    /**
     * Intent extra key under which the payment page address from the server is handed to
     * XxWebReActivity; both web payment paths use it.
     */
    private final String PAY_URL = "pay_url";
    /**
     * Order being paid, set through setPayParams before the view is built; when it is null, the
     * payment and query methods reload it from XxConnectSDK.getInstance().getPayParams().
     */
    private XXPayParams mPayParams;
    private TextView xinxin_tv_service_name;
    private TextView xinxin_tv_game_name;
    private TextView xinxin_tv_price;
    private TextView xinxin_tv_price_discount;
    private TextView xinxin_tv_game_hint;
    private TextView xinxin_tv_notify_paomadeng;
    private ImageView xinxin_iv_close_dia;
    private ImageView xinxin_iv_pay_notify;
    private LinearLayout xinxin_ll_wxpay;
    private LinearLayout xinxin_ll_zfbpay;
    private LinearLayout xinxin_ll_yhkpay;
    private LinearLayout xinxin_ll_notify;
    /**
     * Read only in initView: "2" hides the zfb row, "3" hides the wx row, and any other value
     * keeps both rows visible.
     */
    private String payPlatform = "1";//支付方式 1：微信和支付宝  2：微信 3：支付宝
    /**
     * Loaded in initView but attached to the notice icon and started only when the notice request
     * returns at least one item.
     */
    private AnimationDrawable mFrameAnim;
    /**
     * Set to "wx" or "zfb" by the matching click; the bank card row leaves it unchanged.
     */
    private String payChannel = "";
    private SyToutiaoGetOrderBean mSyToutiaoGetOrderBean;

    @Override
    public void dismiss() {
        // The global flag is cleared after the base dismissal; onDestroyView clears it again for
        // teardown that does not pass through here.
        super.dismiss();
        //支付dialog关闭
        Constants.TWPAYDIALOGSHOWING = false;
    }

    public void setPayParams(XXPayParams mPayParams) {
        // Must be called before initView runs, because the labels and discount are filled from
        // this object only once.
        this.mPayParams = mPayParams;
    }

    public void setPayPlatform(String payPlatform) {
        this.payPlatform = payPlatform;
    }

    @Override
    public String getLayoutId() {
        // Returned as a resource name, matching the XxUtils.addRInfo name lookups used for every
        // view id below.
        return "xinxin_dialog_pay";
    }

    @Override
    public void initView(View v) {
        // Reset each time the view is built, so a callback flag left from an earlier payment does
        // not carry over.
        Constants.ISPAYCALLBACK = false;//游戏支付回调
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Back reports result code 33 "pay cancel", records a cancel point and dismisses;
                // returning true consumes the key so the dialog's own back handling does not run
                // as well.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Log.i("xinxin", "onkeydown");
                    XXSDK.getInstance().onResult(33, "pay cancel");
                    PointUtils.getBurialPonit("pay_dialog_cancel", "");
                    dismiss();
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                    // Menu is consumed and does nothing.
                    return true;

                }
                return false;

            }

        });
        // Needed for onEventMainThread to receive PayResultEvent; onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        // Outside taps do not close the dialog, so it ends only by the close button, the back key
        // or a payment result.
        getDialog().setCanceledOnTouchOutside(false);
        xinxin_ll_notify = (LinearLayout) v.findViewById(XxUtils.addRInfo("id", "xinxin_ll_notify"));
        xinxin_ll_notify.setVisibility(View.INVISIBLE);
        xinxin_tv_notify_paomadeng = (TextView) v.findViewById(XxUtils.addRInfo("id", "xinxin_tv_notify"));
        xinxin_iv_pay_notify = (ImageView) v.findViewById(XxUtils.addRInfo("id", "xinxin_iv_pay_notify"));
        mFrameAnim = (AnimationDrawable) getResources().getDrawable(XxUtils.addRInfo("drawable", "xinxin_pay_notify_anim"));
        // Must run after the notice views and animation above are assigned, since its response
        // handler writes to them.
        setNotifyPaomadeng();
        xinxin_iv_close_dia = (ImageView) v.findViewById(XxUtils.addRInfo("id", "xinxin_iv_close_dia"));
        xinxin_iv_close_dia.setOnClickListener(this);
        xinxin_tv_service_name = (TextView) v.findViewById(XxUtils.addRInfo("id", "xinxin_tv_service_name"));
        xinxin_tv_service_name.setOnClickListener(this);
        xinxin_tv_game_name = (TextView) v.findViewById(XxUtils.addRInfo("id", "xinxin_tv_game_name"));
        xinxin_tv_price = (TextView) v.findViewById(XxUtils.addRInfo("id", "xinxin_tv_price"));
        xinxin_tv_game_hint = (TextView) v.findViewById(XxUtils.addRInfo("id", "xinxin_tv_game_hint"));

        xinxin_ll_wxpay = (LinearLayout) v.findViewById(XxUtils.addRInfo("id", "xinxin_ll_wxpay"));
        xinxin_ll_wxpay.setOnClickListener(this);
        xinxin_ll_zfbpay = (LinearLayout) v.findViewById(XxUtils.addRInfo("id", "xinxin_ll_zfbpay"));
        xinxin_ll_zfbpay.setOnClickListener(this);
        xinxin_ll_yhkpay = (LinearLayout) v.findViewById(XxUtils.addRInfo("id", "xinxin_ll_yhkpay"));
        xinxin_ll_yhkpay.setOnClickListener(this);

        if ("2".equals(payPlatform)) {
            xinxin_ll_zfbpay.setVisibility(View.GONE);
        }
        if ("3".equals(payPlatform)) {
            xinxin_ll_wxpay.setVisibility(View.GONE);
        }

        // With no params, the labels keep whatever text the layout gives them.
        if (mPayParams != null) {
            xinxin_tv_price.setText("金额：" + mPayParams.getPrice() + "元");
            xinxin_tv_service_name.setText("【" + mPayParams.getServerName() + "】- ");
            xinxin_tv_game_hint.setText(mPayParams.getProductDesc());
            xinxin_tv_game_name.setText(mPayParams.getRoleName());
        }
        // The bank card row stays visible only when gChannelId is exactly "1".
        if (!XxBaseInfo.gChannelId.equals("1")) {
            xinxin_ll_yhkpay.setVisibility(View.GONE);
        }
        //设置优惠显示,字体显示优惠后的金额
        xinxin_tv_price_discount = (TextView) v.findViewById(XxUtils.addRInfo("id", "xinxin_tv_price_discount"));
        // The discount view may be missing from the layout, hence the null check. When
        // has_discount is 1, the price label set above is overwritten with the after-discount
        // string as returned, without the "金额：…元" wrapping; for example a price of 6 first shows
        // "金额：6元", then the discount value replaces it.
        if (xinxin_tv_price_discount != null && mPayParams != null) {
            DisCount discount = mPayParams.getDiscount();
            if (discount != null && discount.getHas_discount() == 1) {
                xinxin_tv_price_discount.setVisibility(View.VISIBLE);
                xinxin_tv_price_discount.setText(discount.getDiscount_label());
                xinxin_tv_price.setText(discount.getAfter_discount_money());
            } else {
                xinxin_tv_price_discount.setVisibility(View.GONE);
            }
        }
        try {
            // If anything here throws, such as reading the order id, the show event is replaced by
            // an error event carrying the exception message.
            PointUtils.getBurialPonit("payDialog_show", mPayParams.getOrderID());
        } catch (Exception e) {
            e.printStackTrace();
            PointUtils.getBurialPonit("payDialog_show_error:" + e.getMessage(), "");
        }

    }

    /**
     * Builds a pay callback in which only payGetOrderInfoFailCallback acts, routing its message to
     * payFailDeal; the other hooks do nothing.
     */
    private XXPayCallback makePayPlun() {
        return new XXPayCallback() {

            @Override
            public void payWebGetDataCallback(Intent data) {
            }

            @Override
            public void paySDKSuccess(String result) {

            }

            @SuppressLint("NewApi")
            @Override
            public void paySDKCanecl(String string) {
            }

            @Override
            public void payGetOrderInfoFailCallback(String string) {
                payFailDeal(string);
            }

            @Override
            public void paySDKFail(String string) {
            }
        };

    }

    /**
     * 设置跑马灯
     */
    private void setNotifyPaomadeng() {

        // User id and token default to empty strings when no user is logged in, so the notice
        // request is still sent.
        try {
            String uname = "";
            if (XXSDK.getInstance().getUser() != null && !TextUtils.isEmpty(XXSDK.getInstance().getUser().getUserID() + "")) {
                uname = XXSDK.getInstance().getUser().getUserID() + "";
            }
            String sessionId = "";
            if (XXSDK.getInstance().getUser() != null && !TextUtils.isEmpty(XXSDK.getInstance().getUser().getToken())) {
                sessionId = XXSDK.getInstance().getUser().getToken();
            }
            Callback mCallback = new Callback<NoticeBean>(NoticeBean.class) {

                @Override
                protected void onError(int status, String msg) {
                    Log.e("xinxin", "setNotifyPaomadeng onError： " + msg);
                    // A failed notice only toasts its message; the payment rows stay usable.
                    if (mContext != null) {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                protected void onNext(NoticeBean result) {
                    // Only the first notice's title is shown. Focus is requested on the title so
                    // it can scroll when the layout uses marquee text; an empty list keeps the bar
                    // invisible.
                    if (result.getData().size() > 0) {
                        xinxin_iv_pay_notify.setBackground(mFrameAnim);
                        mFrameAnim.start();

                        xinxin_ll_notify.setVisibility(View.VISIBLE);
                        xinxin_tv_notify_paomadeng.setText(result.getData().get(0).getTitle());
                        xinxin_tv_notify_paomadeng.setFocusable(true);
                        xinxin_tv_notify_paomadeng.setFocusableInTouchMode(true);
                        xinxin_tv_notify_paomadeng.requestFocus();
                    } else {
                        xinxin_ll_notify.setVisibility(View.INVISIBLE);
                    }

                }

            };
            // Any exception while building or sending the request is only logged, so a notice
            // failure never blocks payment.
            XxHttpUtils.getInstance().postBASE_URL().addDo("pmd").addParams("uname", uname).addParams("phpsessid", sessionId).build().execute(mCallback);
        } catch (Exception e) {
            Log.e("xinxin", e.getMessage());
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // Set on every click, including close; dismiss then clears it again.
        Constants.TWPAYDIALOGSHOWING = true;
        if (v == xinxin_iv_close_dia) {
            dismiss();
            // Dismissal happens before the cancel code 33 is reported to the game.
            XXSDK.getInstance().onResult(33, "pay cancel");
            PointUtils.getBurialPonit("pay_dialog_cancel", "");
        }
        if (v == xinxin_ll_wxpay) {
            payChannel = "wx";
            weChatPay();
        }
        if (v == xinxin_ll_zfbpay) {
            payChannel = "zfb";
            // Each click creates a new XxControlAllPay bound to the current activity.
            alipay(new XxControlAllPay(getActivity()));
        }
        if (v == xinxin_ll_yhkpay) {
            // The bank card row goes straight to its order request, without the repeated-click or
            // installed-app checks used by the other two rows.
            upmpPay(new XxControlAllPay(getActivity()));
        }
    }

    /**
     * Shows a loading dialog, then asks the pay server for the status of the current order id. On
     * success it cancels the loading dialog, toasts the server message, reports 10, optionally
     * reports the order, and dismisses. On error it reports the order as failed and hands off to
     * payFailDeal, which reports 11.
     */
    private void getOrderResult() {
        if (mContext != null) {
            XxLoadingDialog.showDialogForLoading(mContext, "支付结果查询中", true);
        }
        if (mPayParams == null) {
            mPayParams = XxConnectSDK.getInstance().getPayParams();
        }
        // Seconds since the epoch, sent as the time parameter.
        final long timeStamp = System.currentTimeMillis() / 1000;
        Callback mCallback = new CallBackAdapter<CommenHttpResult>(CommenHttpResult.class) {

            @Override
            protected void onError(int status, String msg) {
                LogReportUtils.getDefault().onPayReport(mPayParams, false);//向后台上传订单信息
                payFailDeal(msg);
                PointUtils.getBurialPonit("Payquery_failed", "");
            }

            @Override
            protected void onNext(CommenHttpResult result) {
                XxLoadingDialog.cancelDialogForLoading();
                if (mContext != null) {
                    ToastUtils.toastShow(mContext, result.getMsg());
                }
                XXSDK.getInstance().onResult(10, "pay success");
                if (result.getIs_report() == 1) {
                    // When the server asks for a report, its tou_tiao_money replaces the local
                    // price before the order is uploaded, so the report carries the server's
                    // amount.
                    mPayParams.setPrice(result.getTou_tiao_money());//使用后台返回价格
                    LogReportUtils.getDefault().onPayReport(mPayParams, true);//向后台上传订单信息
                }
                dismiss();
            }

        };
        // The sign is the MD5 of the app key followed by the current seconds; for key "k" at
        // second 100 it is MD5("k100"). The order id goes out as oi.
        XxHttpUtils.getInstance().post().url("https://pay.sdk-service.example/mpsw/pm.php").addParams("op", "Payquery")
                .addParams("sign", MD5.getMD5String(XxBaseInfo.gAppKey + System.currentTimeMillis() / 1000))
                .addParams("time", timeStamp + "").addParams("os", "android").addParams("gmi", XxBaseInfo.gAppId)
                .addParams("oi", mPayParams.getOrderID())
                .build().execute(mCallback);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Called when XxWebReActivity returns to request code 123. The status query runs whatever
        // resultCode or data is, so the server reply decides success or failure.
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("xinxin", "onActivityResult resultCode ==" + resultCode + "data =" + data);
        getOrderResult();// 获取下当前的支付状态

    }

    /**
     * EventBus subscriber run on the main thread. Code 10 reports the order as paid and 11 as
     * failed, while 33 only toasts. 10032 shows the event's own message, and any other code toasts
     * an empty string. Every event dismisses the dialog.
     */
    public void onEventMainThread(PayResultEvent event) {

        Log.i("xinxin", "onEventMainThread");
        String resultMsg = "";
        if (event.getPayCode() == 10) {//成功
            resultMsg = "支付成功";
            setCheckout(true);
        } else if (event.getPayCode() == 11) {//失败
            resultMsg = "支付失败";
            setCheckout(false);
        } else if (event.getPayCode() == 33) {//取消
            resultMsg = "支付取消";
        }
        if (event.getPayCode() == 10032) {
            resultMsg = event.getMsg();
        }

        ToastUtils.toastShow(getActivity(), resultMsg);
        dismiss();

    }

    private void hywWXPay() {

    }

    private void wftWXPay() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, so events stop reaching a destroyed dialog.
        EventBus.getDefault().unregister(this);
        //支付dialog关闭
        Constants.TWPAYDIALOGSHOWING = false;
    }

    /**
     * 收款
     */
    public void setCheckout(boolean success) {
        // Uploads the order with the success flag. When params are null it only reloads them from
        // XxConnectSDK and returns, so this result is not uploaded.
        Log.i("xinxin", "setCheckout is " + success);
        if (mPayParams == null) {
            Log.e("xinxin", "mPayParams is null");
            mPayParams = XxConnectSDK.getInstance().getPayParams();
            return;
        }
        LogReportUtils.getDefault().onPayReport(mPayParams, success);//向后台上传订单信息
    }

    /**
     * 银联
     */
    private void upmpPay(final XxControlAllPay unionpayPlun) {
        // Posts do=unionpay with server id, price, username and the order id as ext. On success
        // the returned orderid is handed to the plugin, which then starts its own payment with
        // mContext.
        if (mPayParams == null) {
            mPayParams = XxConnectSDK.getInstance().getPayParams();
        }
        Callback mCallback = new CallBackAdapter<AlipayOrderResult>(AlipayOrderResult.class) {

            @Override
            protected void onError(int status, String msg) {
                payFailDeal(msg);
            }

            @Override
            protected void onNext(AlipayOrderResult result) {
                Log.i("xinxin", "upmpPay");
                XxLoadingDialog.cancelDialogForLoading();
                String orderID = result.getOrderid();
                unionpayPlun.setAlipayId(orderID);
                unionpayPlun.upmpPay(mContext);
            }
        };
        // getUser() is dereferenced directly, so a logged-in user is required here.
        XxHttpUtils.getInstance().postBASE_PAY_URL().addDo("unionpay").addParams("serverid", mPayParams.getServerId()).addParams("paymoney", mPayParams.getPrice() + "").addParams("username", XXSDK.getInstance().getUser().getUsername()).addParams("ext", mPayParams.getOrderID()).isShowprogressDia(true, getActivity()).build().execute(mCallback);
    }

    /**
     * 支付失败处理
     */
    private void payFailDeal(String msg) {
        // Shared failure path: cancels any loading dialog, toasts the message and reports code 11.
        // dismissAllowingStateLoss is used because this runs from async callbacks that may arrive
        // after the activity has saved its state.
        XxLoadingDialog.cancelDialogForLoading();
        if (mContext != null) {
            ToastUtils.toastShow(mContext, msg);
        }
        XXSDK.getInstance().onResult(11, "pay fail");
        dismissAllowingStateLoss();
    }

    /**
     * 支付宝
     */
    private void alipay(final XxControlAllPay alipayPlun) {
        // A click rejected by IsFastClickUtils with 300 is dropped before any check or request.
        if (IsFastClickUtils.isFastClick(300)) {
            Log.e("xinxin", "多次点击，返回...................");
            return;
        }
        // Without the package installed, a toast is shown and no request is sent.
        if (!CommonFunctionUtils.isAppInstalled(getActivity(), "com.eg.android.AlipayGphone")) {//判断是否安装支付宝
            ToastUtils.toastShow(getActivity(), "您的手机没有安装支付宝");
            return;
        }
        if (mPayParams == null) {
            mPayParams = XxConnectSDK.getInstance().getPayParams();
        }
        Callback mCallback = new CallBackAdapter<PayType>(PayType.class) {

            @Override
            protected void onError(int status, String msg) {
                payFailDeal(msg);
            }

            @Override
            protected void onNext(PayType result) {
                Log.i("xinxin", "支付宝支付方式：" + result.getPay_do());
                makePayPlun();
                // Only pay_do values "alipay_aop" and "ali_wap" continue to webAlipay; any other
                // value ends silently with the dialog still open.
                if (result.getPay_do().equals("alipay_aop") || result.getPay_do().equals("ali_wap")) {
                    webAlipay();//调用框架优先使用web支付, 应用支付(alipay_aop)也走web支付
                }
            }
        };
        // Asks the switch endpoint which zfb payment mode to use before creating the web order.
        XxHttpUtils.getInstance().post().url("https://pay.sdk-service.example/mpsw/p_change.php").addDo("ali_switch").addParams("json", "1").build().execute(mCallback);
    }

    private void webAlipay() {
        if (mPayParams == null) {
            mPayParams = XxConnectSDK.getInstance().getPayParams();
        }
        // On success the returned data is opened as a page in XxWebReActivity, tagged "alipay";
        // its return leads to onActivityResult and the status query.
        Callback mCallback = new CallBackAdapter<WebPlayJavaBean>(WebPlayJavaBean.class) {

            @Override
            protected void onError(int status, String msg) {
                Log.i("xinxin", "WebPlayJavaBean onError");
                payFailDeal(msg);
            }

            @Override
            protected void onNext(WebPlayJavaBean result) {
                Log.i("xinxin", "WebPlayJavaBean");
                Intent intent = new Intent(getActivity(), XxWebReActivity.class);
                intent.putExtra("bg", "alipay");
                intent.putExtra(PAY_URL, result.getData());
                startActivityForResult(intent, 123);
            }
        };
        // Sends op w_ym with price as oiM, user id as uri, username as urN and order id as oi; sti
        // is always empty and the sign is built as in getOrderResult.
        XxHttpUtils.getInstance().postBASE_PAY_URL().addParams("op", "w_ym").addParams("time", "" + System.currentTimeMillis() / 1000).addParams("sign", MD5.getMD5String(XxBaseInfo.gAppKey + System.currentTimeMillis() / 1000)).addParams("os", "android").addParams("gmi", XxBaseInfo.gAppId).addParams("sti", "").addParams("oiM", mPayParams.getPrice() + "").addParams("uri", XXSDK.getInstance().getUser().getUserID() + "").addParams("urN", XXSDK.getInstance().getUser().getUsername() + "").addParams("oi", mPayParams.getOrderID()).isShowprogressDia(true, getActivity()).build().execute(mCallback);
    }

    /**
     * 微信支付
     */
    private void weChatPay() {
        // Same repeated-click and installed-app guards as the zfb path, after which the web order
        // is requested directly.
        if (IsFastClickUtils.isFastClick(300)) {
            Log.e("xinxin", "多次点击，返回...................");
            return;
        }
        if (!CommonFunctionUtils.isAppInstalled(getActivity(), "com.tencent.mm")) {//判断是否安装微信
            ToastUtils.toastShow(getActivity(), "您的手机没有安装微信");
            return;
        }
        webWxPay();
    }

    /**
     * 微信web h5支付
     */
    private void webWxPay() {
        // Same flow as webAlipay with op w_htm and tag "wei", plus burial points for the start
        // success and failure.
        if (mPayParams == null) {
            mPayParams = XxConnectSDK.getInstance().getPayParams();
        }
        Callback mCallback = new CallBackAdapter<WebPlayJavaBean>(WebPlayJavaBean.class) {

            @Override
            protected void onError(int status, String msg) {
                payFailDeal(msg);
                Log.i("xinxin", "WebPlayJavaBean onError:" + msg);
                PointUtils.getBurialPonit("start_wx_error", "");
            }

            @Override
            protected void onNext(WebPlayJavaBean result) {
                Intent intent = new Intent(getActivity(), XxWebReActivity.class);
                intent.putExtra("bg", "wei");
                intent.putExtra(PAY_URL, result.getData());
                startActivityForResult(intent, 123);
                Log.i("xinxin", "WebPlayJavaBean webWxPay");
                PointUtils.getBurialPonit("start_wx_success", "");
            }
        };
        // getUser() is dereferenced without a null check, so this request needs a logged-in user.
        XxHttpUtils.getInstance().postBASE_PAY_URL().addParams("op", "w_htm").addParams("time", "" + System.currentTimeMillis() / 1000).addParams("sign", MD5.getMD5String(XxBaseInfo.gAppKey + System.currentTimeMillis() / 1000)).addParams("os", "android").addParams("gmi", XxBaseInfo.gAppId).addParams("sti", "").addParams("oiM", mPayParams.getPrice() + "").addParams("uri", XXSDK.getInstance().getUser().getUserID() + "").addParams("urN", XXSDK.getInstance().getUser().getUsername() + "").addParams("oi", mPayParams.getOrderID()).isShowprogressDia(true, getActivity()).build().execute(mCallback);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        // Metrics are read before the window check, so getActivity() must be attached here even
        // when the method then returns early.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        // Width is half the screen in landscape and 80% in portrait, height wraps content; a
        // 1920×1080 landscape screen gives 960 px, and a 1080×1920 portrait screen gives 864 px.
        if (dm.widthPixels > dm.heightPixels) {
            //横屏
            getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.5), ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            //竖屏
            getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


}
