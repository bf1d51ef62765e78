package com.zennolio.gamesdk.login;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zennolio.gamesdk.XxLoginControl;
import com.zennolio.gamesdk.base.CommonFunctionUtils;
import com.zennolio.gamesdk.net.http.CallBackAdapter;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.LoginReturn;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.gamesdk.utils.permissions.EasyPermissions;
import com.zennolio.gamesdk.widget.XxLoadingDialog;
import com.zennolio.mobile.eventbus.LoginEvent;
import com.zennolio.mobile.eventbus.event.EventBus;

import java.security.SecureRandom;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One-tap login. A random token goes by SMS from the SIM to a service number, then the same token
 * is posted to the server until it returns a login.
 */
public class XxLoginByPhoneOneKeyEnterView extends FrameLayout {

    private Activity mActivity;
    private View mView;

    private LinearLayout mIV_OneKeyEnter;


    //发短信启用
    // 短信内容
    private String mMsg;
    // 短信接收号码（服务号）
    private String mNet_num;
    // 发送短信管理器
    private SmsManager mManager;
    // 短信发送状态回调
    private PendingIntent mIntent;

    //等待框
    private XxLoadingDialog twLoadingDialog;

    //短信上传服务器验证的重试次数
    private int mCheckMsgStute = 0;

    /**
     * 申请权限回调码
     */
    public final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 10000;


    public XxLoginByPhoneOneKeyEnterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mView = inflate(context, XxUtils.addRInfo("layout", "xinxin_login_onekeyenter"), this);
    }

    public XxLoginByPhoneOneKeyEnterView(Context context) {
        super(context);
        this.mActivity = (Activity) context;
        mView = inflate(context, XxUtils.addRInfo("layout", "xinxin_login_onekeyenter"), this);
        initView();
    }

    /**
     * Waits 2000 ms, then posts the token. An error with code -1 starts another round while the
     * counter is at most 4. That gives up to five retries and six requests, at least 12 s in all.
     * Any other error, or the last failure, resets the counter and posts LoginEvent("", 2), the
     * same fallback sendMSG uses.
     */
    private void checkMsgStute() {

        // Each round makes a new Timer and cancels it after the request is handed off, so each
        // timer runs its task once.
        Timer mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                XxHttpUtils.getInstance().postBASE_URL()
                        .addDo("reg_msg")
                        .addParams("msg", mMsg)
                        .build()
                        .execute(new CallBackAdapter<LoginReturn>(LoginReturn.class) {

                            @Override
                            protected void onNext(LoginReturn loginReturn) {

                                // The dialog is created in sendMSG before the first round is
                                // scheduled.
                                twLoadingDialog.cancelCustomDialogForLoading();

                                XxBaseInfo.gSessionObj = loginReturn;
                                XxLoginControl.getInstance().startFloatViewService((Activity) XxBaseInfo.gContext,
                                        loginReturn.getUname(), loginReturn.getP(), true);
                            }

                            @Override
                            protected void onError(int code, String msg) {

                                Log.i("xinxin", "msg : " + msg);
                                if (code == -1 && mCheckMsgStute <= 4) {
                                    Log.i("xinxin", "mCheckMsgStute : " + mCheckMsgStute);
                                    mCheckMsgStute++;
                                    checkMsgStute();
                                } else {
                                    twLoadingDialog.cancelCustomDialogForLoading();
                                    mCheckMsgStute = 0;
                                    EventBus.getDefault().post(new LoginEvent("", 2));
                                }
                            }
                        });

                mTimer.cancel();
            }
        }, 2000);
    }

    private void initView() {
        mIV_OneKeyEnter = (LinearLayout) mView.findViewById(XxUtils.addRInfo("id", "xinxin_img_entermoment"));
        mIV_OneKeyEnter.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a usable SIM no SMS can be sent, so the flow stops at a toast.
                if (CommonFunctionUtils.readSIMCard(mActivity)) {
                    sendMSG();
                } else {
                    // 提示无SIM卡
                    ToastUtils.toastShow(mActivity, "您的手机没有可用的SIM卡");

                }
            }
        });
    }

    //根据SIM卡运营商选择短信服务号
    public void operatorType() {
        TelephonyManager telephonyManager = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
        // getSimOperator gives the MCC+MNC string. Codes not listed leave mNet_num as it was,
        // which is null unless an earlier call matched.
        String iNumeric = telephonyManager.getSimOperator();
        if (iNumeric != null) {
            if (iNumeric.equals("46000") || iNumeric.equals("46002")) {
                mNet_num = "106901530302";

            } else if (iNumeric.equals("46001")) {
                mNet_num = "106908300302";
            }
        }
    }

    private void sendMSG() {

        // When permissions are missing, a request dialog opens and this returns. The user has to
        // tap again after granting.
        if (!isPermission()) {
            ToastUtils.toastShow(mActivity, "請開啟短信權限");
            return;// 请开启短信权限
        }
        operatorType();
        if (mNet_num == null) { // 无对应运营商的短信服务号, 改用手机号登录
            EventBus.getDefault().post(new LoginEvent("", 2));
            return;
        }
        Random random = new SecureRandom();

        // This is a numeric sum, not concatenation: the long and the int are added before + ""
        // turns them into text. For example, 1000 + 42 gives "1042". nextInt(99999) adds 0 to
        // 99998.
        mMsg = System.currentTimeMillis() + random.nextInt(99999) + "";

        mIntent = PendingIntent.getBroadcast(mActivity, 0, new Intent(), 0);
        mManager = SmsManager.getDefault();

        // The same mMsg is posted in checkMsgStute, which is how the server pairs the request with
        // this SMS.
        mManager.sendTextMessage(mNet_num, null, mMsg, mIntent, null);

        twLoadingDialog = new XxLoadingDialog();
        twLoadingDialog.showCustomDialogForLoading(mActivity, "验证码发送中");

        // Polling starts as soon as sendTextMessage returns, not on a delivery report.
        checkMsgStute();
    }

    public boolean isPermission() {
        String[] mPermiss;

        mPermiss = new String[]{
                Manifest.permission.SEND_SMS,
                Manifest.permission.READ_SMS,
        };

        // Both SEND_SMS and READ_SMS must be held. If either is missing, both are requested.
        if (EasyPermissions.hasPermissions(mActivity, mPermiss)) {
            return true;
        } else {
            EasyPermissions.requestPermissions(mActivity, "請開啟短信權限！", 1, mPermiss);
            return false;
        }
    }
}
