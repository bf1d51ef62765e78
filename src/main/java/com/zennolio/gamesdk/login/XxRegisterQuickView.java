package com.zennolio.gamesdk.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolio.gamesdk.XxControlCenter;
import com.zennolio.gamesdk.activity.XxCommonWebActivity;
import com.zennolio.gamesdk.net.http.CallBackAdapter;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.FastRegResult;
import com.zennolio.gamesdk.net.model.LoginReturn;
import com.zennolio.gamesdk.net.service.BaseService;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.gamesdk.widget.XxLoadingDialog;
import com.zennolio.logreport.LogReportUtils;
import com.zennolio.logreport.PointUtils;

/**
 * Quick registration. The server proposes an account name and password, the user accepts the
 * agreement, and the pair is registered as it appears in the fields.
 */
public class XxRegisterQuickView extends FrameLayout {
    private Activity mActivity;
    private View mView;
    private EditText mEtaccount_login_account;   //快速注册账号
    private EditText mEtAccountLoginPassword;      //快速注册密码
    private Button mBtnAccountLoginRe;             //快速注册按钮
    private ImageView iv_login_refurbish;

    private CheckBox xinxin_cb_register_agreement; // 用户协议选中按钮

    private TextView tvAgreement;                  // 用户协议

    public XxRegisterQuickView(Activity activity, AttributeSet attrs) {
        super(activity, attrs);
        // Inflates before initView, which looks up its children in mView.
        mView = inflate(activity, XxUtils.addRInfo("layout", "xinxin_register_quick"), this);
        this.mActivity = activity;
        initView();
    }

    public XxRegisterQuickView(Activity activity) {
        super(activity);
        this.mActivity = activity;
        mView = inflate(activity, XxUtils.addRInfo("layout", "xinxin_register_quick"), this);
        initView();
    }


    /**
     * Fetches a suggested account and password into the fields, replacing what they held. It runs
     * from the refresh button and getAccountFromNet only. The constructors do not call it, so the
     * fields stay empty until one of these runs.
     */
    private void initData() {
        XxLoadingDialog.showDialogForLoading(mActivity,"账号获取中",true);

        XxHttpUtils.getInstance().postBASE_URL()
                .addDo("get_reg_user")
                .build()
                .execute(new CallBackAdapter<FastRegResult>(FastRegResult.class) {

                    @Override
                    protected void onNext(FastRegResult result) {
                        XxLoadingDialog.cancelDialogForLoading();
                        Log.i("xinxin", result.toString());
                        mEtaccount_login_account.setText(result.getUname());
                        mEtAccountLoginPassword.setText(result.getPwd());
                        // Shows the generated password in plain text so the user can read and keep
                        // it.
                        mEtAccountLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        XxLoadingDialog.cancelDialogForLoading();
                        ToastUtils.toastShow(mActivity, msg);
                    }
                });

    }


    private void initView() {
        mEtaccount_login_account = (EditText) mView.findViewById(XxUtils.addRInfo("id", "xinxin_account_login_account"));
        mEtAccountLoginPassword = (EditText) mView.findViewById(XxUtils.addRInfo("id", "xinxin_account_login_password"));
        mBtnAccountLoginRe = (Button) mView.findViewById(XxUtils.addRInfo("id", "xinxin_account_login_reg"));
        mBtnAccountLoginRe.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                initRegister();
            }
        });

        //刷新
        iv_login_refurbish = (ImageView) mView.findViewById(XxUtils.addRInfo("id", "iv_login_refurbish"));
        iv_login_refurbish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

        tvAgreement = (TextView) mView.findViewById(XxUtils.addRInfo("id", "tvAgreement"));
        tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 设置下划线
        tvAgreement.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("xinxin", "url:" + BaseService.USER_AGREEMENTURL);
                // Opens the agreement page in the SDK web activity, passing the address as the
                // "url" extra.
                mActivity.startActivity(new Intent(mActivity, XxCommonWebActivity.class)
                        .putExtra("url", BaseService.USER_AGREEMENTURL));
            }
        });
        xinxin_cb_register_agreement = (CheckBox) mView.findViewById(XxUtils.addRInfo("id", "xinxin_cb_register_agreement"));

        // Counted each time the view is constructed, not each time it becomes visible.
        PointUtils.getBurialPonit("XxRegisterQuickView_show", "");
    }

    /**
     * Public trigger for initData, for callers that decide when to load a suggested account.
     */
    public void getAccountFromNet() {
        initData();
    }


    protected void initRegister() {
        // Checks run in this order and stop at the first failure: account, password, then
        // agreement box. A request is sent only when all three pass.
        if (TextUtils.isEmpty(mEtaccount_login_account.getText())) {
            ToastUtils.toastShow(mActivity, "未获取账号");
        } else if (TextUtils.isEmpty(mEtAccountLoginPassword.getText())) {
            ToastUtils.toastShow(mActivity, "未获取密码");
        } else if(!xinxin_cb_register_agreement.isChecked()) {
            ToastUtils.toastShow(mActivity, "请先同意协议");
        } else{


            XxHttpUtils.getInstance().postBASE_URL()
                    .addDo("reg")
                    .addParams("uname", mEtaccount_login_account.getText().toString())
                    .addParams("pwd", mEtAccountLoginPassword.getText().toString())
                    .isShowprogressDia(true, mActivity)
                    .build()
                    .execute(new CallBackAdapter<FastRegResult>(FastRegResult.class) {

                        @Override
                        protected void onError(int code, String msg) {
                            ToastUtils.toastShow(getContext(), msg);
                            PointUtils.getBurialPonit("Register_error", "");
                        }

                        @Override
                        protected void onNext(FastRegResult result) {
                            // Built only for the register report; P and Fcm are set empty since
                            // the response does not supply them. registerSuccess below reads
                            // account and password from the fields again when the response
                            // arrives, not when the request was sent.
                            LoginReturn lr = new LoginReturn();
                            lr.setUname(result.getUname());
                            lr.setUid(result.getUid());
                            lr.setSessionid(result.getSessionid());
                            lr.setP("");
                            lr.setFcm("");
                            // 注册成功
                            XxControlCenter.getInstance().registerSuccess(mActivity,
                                    mEtaccount_login_account.getText().toString(),
                                    mEtAccountLoginPassword.getText().toString(),
                                    result.getSessionid(),true);
                            LogReportUtils.getDefault().onRegisterSuccReport(lr);

                            PointUtils.getBurialPonit("Register_success", "");
                        }
                    });
            // Logged as soon as the request is issued, so it counts every attempt that passed the
            // checks, whatever the outcome.
            PointUtils.getBurialPonit("Register_click", "");
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
}
