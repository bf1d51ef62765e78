/*
 * Runs password recovery in two network steps that share a session id. The get-code button checks
 * that the account and phone fields are filled in, then toGetCode posts getpwd_mobile_code and, on
 * success, saves sessionid from the response and starts the button's countdown. The confirm button
 * also requires the code field, and toChangePsd posts getpwd_mobile_check with the account, code,
 * phone and that sessionid. On success, actChangePsd opens XxSetPsdDialog with the account and
 * sessionid, and that dialog's ChangePsdCallBack closes this one.
 */
package com.zennolio.gamesdk.dialog;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.zennolio.gamesdk.dialog.callback.ChangePsdCallBack;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.BaseData;
import com.zennolio.gamesdk.net.model.CommenHttpResult;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.gamesdk.widget.CountDownTimerButton;
import com.zennolio.gamesdk.widget.XxCustomEditText;

public class XxForgetPsdDialog extends BaseCustomDialogFragment implements View.OnClickListener {

    private XxCustomEditText xinxin_input_account;
    private XxCustomEditText xinxin_input_phone;
    private XxCustomEditText xinxin_et_input_code;
    private CountDownTimerButton xinxin_btn_get_code;
    private Button xinxin_btn_bind_phone;
    private ImageView xinxin_iv_close_dia;
    /**
     * Holds the session from the latest successful code request; it stays null until one succeeds
     * and is used by both the check request and XxSetPsdDialog.
     */
    private String sessionid;

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_forget_psd";
    }

    @Override
    public void initView(View view) {

        xinxin_input_account = (XxCustomEditText) view
                .findViewById(XxUtils.addRInfo("id", "xinxin_input_account"));
        xinxin_input_phone = (XxCustomEditText) view
                .findViewById(XxUtils.addRInfo("id", "xinxin_input_phone"));
        xinxin_et_input_code = (XxCustomEditText) view
                .findViewById(XxUtils.addRInfo("id", "xinxin_et_input_code"));

        xinxin_btn_get_code = (CountDownTimerButton) view
                .findViewById(XxUtils.addRInfo("id", "xinxin_btn_get_code"));
        xinxin_btn_get_code.setOnClickListener(this);
        xinxin_btn_bind_phone = (Button) view
                .findViewById(XxUtils.addRInfo("id", "xinxin_btn_bind_phone"));
        xinxin_btn_bind_phone.setOnClickListener(this);
        xinxin_iv_close_dia = (ImageView) view.findViewById(XxUtils.addRInfo("id",
                "xinxin_iv_close_dia"));
        xinxin_iv_close_dia.setOnClickListener(this);
    }


    /**
     * The three checks are separate if blocks. Each validation path stops at the first empty
     * field, shows a toast and returns before any request is made.
     */
    @Override
    public void onClick(View view) {
        if (xinxin_btn_get_code == view) {
            if (TextUtils.isEmpty(xinxin_input_account.getText())) {
                Toast.makeText(getActivity(), "请输入用户名", Toast.LENGTH_SHORT).show();
                return;
            } else if (TextUtils.isEmpty(xinxin_input_phone.getText())) {
                Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            // Values are trimmed before they are sent.
            toGetCode(xinxin_input_account.getText().toString().trim(),
                    xinxin_input_phone.getText().toString().trim());
        }
        if (xinxin_btn_bind_phone == view) {
            if (TextUtils.isEmpty(xinxin_input_account.getText())) {
                Toast.makeText(getActivity(), "请输入用户名", Toast.LENGTH_SHORT).show();
                return;
            } else if (TextUtils.isEmpty(xinxin_input_phone.getText())) {
                Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            } else if (TextUtils.isEmpty(xinxin_et_input_code.getText())) {
                Toast.makeText(getActivity(), "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            // toChangePsd reads the three fields again itself instead of receiving them as
            // arguments.
            toChangePsd();
        }
        if (view == xinxin_iv_close_dia){
            this.dismiss();
        }
    }

    /**
     * Passes the trimmed account and current sessionid to the next dialog, so the password change
     * uses the session that passed the code check.
     */
    private void actChangePsd() {
        final XxSetPsdDialog setPsdDialog = new XxSetPsdDialog();
        setPsdDialog.setChangePsdCallBack(xinxin_input_account.getText().toString()
                .trim(), sessionid, new ChangePsdCallBack() {
            @Override
            public void changePsdSucceed() {
                // XxForgetPsdDialog.this is needed inside the anonymous callback to dismiss the
                // outer dialog rather than the callback object.
                XxForgetPsdDialog.this.dismiss();
            }
        });
        // Shown through the same fragment manager as this dialog, so the new dialog opens while
        // this one stays until the callback closes it.
        setPsdDialog.show(getFragmentManager(), "XxSetPsdDialog");
    }

    /**
     * Sends phpsessid so the server can match the code with the session created by
     * getpwd_mobile_code; true is passed to isShowprogressDia with mContext.
     */
    private void toChangePsd() {
        XxHttpUtils.getInstance().postBASE_URL().addDo("getpwd_mobile_check")
                .addParams("uname", xinxin_input_account.getText().toString().trim
                        ()).addParams("code", xinxin_et_input_code.getText().toString()
                .trim()).addParams("phone", xinxin_input_phone.getText().toString()
                .trim()).addParams("phpsessid", sessionid).isShowprogressDia(true,
                mContext).build().execute(new Callback<BaseData>(BaseData.class) {
            @Override
            protected void onError(int code, String msg) {
                Log.e("xinxin", "toChangePsd onError： " + msg);
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onNext(BaseData baseData) {
                // The next dialog opens only after the check succeeds; on error the user stays
                // here and sees the message.
                actChangePsd();
            }
        });
    }

    /**
     * The name and phone are passed in already trimmed by onClick.
     */
    private void toGetCode(String name, String phone) {
        XxHttpUtils.getInstance().postBASE_URL().addDo("getpwd_mobile_code")
                .addParams("uname", name).addParams("phone", phone)
                .isShowprogressDia(true, mContext, "正在获取验证码...").build().execute(new Callback<CommenHttpResult>(CommenHttpResult.class) {
            @Override
            protected void onError(int code, String msg) {
                Log.e("xinxin", "getpwd_mobile_code onError： " + msg);
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onNext(CommenHttpResult commenHttpResult) {
                Toast.makeText(getActivity(), "验证码发送成功", Toast.LENGTH_SHORT).show();
                // The countdown starts only after a successful send, not when the button is
                // clicked.
                xinxin_btn_get_code.startTimer();
                // Overwritten on every successful send, so a later check uses the session of the
                // most recent code.
                sessionid = commenHttpResult.getSessionid();
            }
        });
    }
}
