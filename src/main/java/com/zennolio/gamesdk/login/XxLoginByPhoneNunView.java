package com.zennolio.gamesdk.login;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.zennolio.gamesdk.XxLoginControl;
import com.zennolio.gamesdk.net.http.CallBackAdapter;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.CommenHttpResult;
import com.zennolio.gamesdk.net.model.LoginReturn;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.gamesdk.widget.CountDownTimerButton;
import com.zennolio.gamesdk.widget.XxLoadingDialog;

/**
 * 手机号验证码登录View
 *
 */
public class XxLoginByPhoneNunView extends FrameLayout implements View.OnClickListener {
    private Activity mActivity;
    private View mView;
    private EditText mET_PhoneNumInput, mET_VerificationCodeInput;
    private CountDownTimerButton mBtn_GetVerificationCode;
    private Button mBtn_LoginByPhoneNum;
    /**
     * Response of the last successful code request. It stays null until one succeeds, and its
     * session id links the login check to that code.
     */
    private CommenHttpResult mResult;


    public XxLoginByPhoneNunView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mView = inflate(context, XxUtils.addRInfo("layout", "xinxin_login_phonenum"), null);
    }

    public XxLoginByPhoneNunView(Context context) {
        super(context);
        this.mActivity = (Activity) context;
        // Inflates into this view itself, so the layout shows without being added again. initView
        // needs mView set first.
        mView = inflate(context, XxUtils.addRInfo("layout", "xinxin_login_phonenum"), this);
        initView();
    }


    /**
     * Checks the entered code against the session from the last code request. Without one, only a
     * toast is shown and nothing is sent. The code field is sent as typed, even when empty.
     */
    private void doPhoneLogin() {
        if (mResult != null) {
            XxLoadingDialog.showDialogForLoading(mActivity, "登陆中...", true);
            XxHttpUtils.getInstance().postBASE_URL()
                    .addDo("check_login_phone_code")
                    .addParams("phpsessid", mResult.getSessionid())
                    .addParams("code", mET_VerificationCodeInput.getText().toString())
                    .build()
                    .execute(new CallBackAdapter<LoginReturn>(LoginReturn.class) {

                        @Override
                        protected void onError(int code, String msg) {
                            ToastUtils.toastShow(mActivity, msg);
                        }

                        @Override
                        protected void onNext(LoginReturn loginReturn) {
                            XxBaseInfo.gSessionObj = loginReturn;
                            // Uses the global XxBaseInfo.gContext rather than mActivity; it must
                            // hold an Activity or this cast throws.
                            XxLoginControl.getInstance().startFloatViewService((Activity) XxBaseInfo.gContext,
                                    loginReturn.getUname(), loginReturn.getP(), true);
                        }
                    });

        } else {
            ToastUtils.toastShow(mActivity, "请先获取验证码");
        }
    }

    private void getVerificationCode() {

        XxLoadingDialog.showDialogForLoading(mActivity, "验证码发送中", true);
        XxHttpUtils.getInstance().postBASE_URL()
                .addDo("get_login_phone_code")
                .addParams("phone", mET_PhoneNumInput.getText().toString())
                .build()
                .execute(new CallBackAdapter<CommenHttpResult>(CommenHttpResult.class) {

                    @Override
                    protected void onError(int code, String msg) {
                        ToastUtils.toastShow(mActivity, msg);
                    }

                    @Override
                    protected void onNext(CommenHttpResult result) {
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves the button free to try again at once.
                        mBtn_GetVerificationCode.startTimer();
                        // Each success replaces the earlier result, so login always uses the
                        // session of the newest code request.
                        mResult = result;
                        ToastUtils.toastShow(mActivity, "发送验证码成功");
                    }
                });
    }

    private void initView() {
        mET_PhoneNumInput = (EditText) mView.findViewById(XxUtils.addRInfo("id", "xinxin_phonenum_input"));
        mET_VerificationCodeInput = (EditText) mView.findViewById(XxUtils.addRInfo("id", "xinxin_verificationcode_input"));
        mBtn_GetVerificationCode = (CountDownTimerButton) mView.findViewById(XxUtils.addRInfo("id", "xinxin_btn_getverificationcode"));
        mBtn_LoginByPhoneNum = (Button) mView.findViewById(XxUtils.addRInfo("id", "xinxin_btn_login_phonenum"));
        mBtn_GetVerificationCode.setOnClickListener(this);
        mBtn_LoginByPhoneNum.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
         // One listener serves both buttons, so the source view is compared by identity.
         if(v == mBtn_GetVerificationCode) {
            getVerificationCode();
        } else if (v == mBtn_LoginByPhoneNum) {
            doPhoneLogin();
        }
    }
}
