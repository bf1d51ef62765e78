/*
 * Dialog for entering and confirming a new password and sending it to the server. The caller must
 * hand over the user name, session id and success callback through setChangePsdCallBack before the
 * user confirms. On confirm, both fields must be non-empty and equal after trimming; then
 * toChangePsd posts the getpwd_mobile_reset request. On success it shows a toast, notifies the
 * callback and dismisses; on error it shows the server message and leaves the dialog open.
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
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.gamesdk.widget.XxCustomEditText;

/**
 * @说明: 密码重置的dialog
 */

public class XxSetPsdDialog extends BaseCustomDialogFragment implements View.OnClickListener {

    private XxCustomEditText xinxin_input_newpsd;//新密码
    private XxCustomEditText xinxin_input_newpsd_again;//确认密码
    private Button xinxin_btn_set_psd;//按钮重置
    private String uname;//用户名
    private String sessionid;
    private ChangePsdCallBack psdCallBack;
    private ImageView xinxin_iv_close_dia;

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_set_psd";
    }

    @Override
    public void initView(View view) {
        xinxin_input_newpsd = (XxCustomEditText) view.findViewById(XxUtils.addRInfo("id", "xinxin_input_newpsd"));
        xinxin_input_newpsd_again = (XxCustomEditText) view.findViewById(XxUtils.addRInfo("id", "xinxin_input_newpsd_again"));
        xinxin_btn_set_psd = (Button) view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_set_psd"));
        xinxin_btn_set_psd.setOnClickListener(this);
        xinxin_iv_close_dia = (ImageView) view.findViewById(XxUtils.addRInfo("id", "xinxin_iv_close_dia"));
        xinxin_iv_close_dia.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        if (view == xinxin_btn_set_psd) {
            // An empty field shows that field's own hint text as the toast.
            if (TextUtils.isEmpty(xinxin_input_newpsd.getText())) {
                Toast.makeText(getActivity(),xinxin_input_newpsd.getHint(), Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(xinxin_input_newpsd_again.getText())) {
                Toast.makeText(getActivity(), xinxin_input_newpsd_again.getHint(), Toast.LENGTH_SHORT).show();
                return;
            }
            // Comparison is on trimmed text, so "abc " and "abc" match, and the trimmed value is
            // also what gets sent.
            if (!xinxin_input_newpsd.getText().toString().trim().equals(xinxin_input_newpsd_again.getText().toString().trim())) {
                Toast.makeText(getActivity(), "您两次输入的密码不一致!", Toast.LENGTH_SHORT).show();
                return;
            }

            // Reached only after all three checks pass.
            toChangePsd();
        }
        if (view == xinxin_iv_close_dia){
            dismiss();
        }
    }

    /*
     * 联网修改 密码
    */
    private void toChangePsd() {
        // uname and sessionid are whatever setChangePsdCallBack stored, and are null if it was
        // never called.
        XxHttpUtils.getInstance().postBASE_URL().isShowprogressDia(true, getActivity())
                .addDo("getpwd_mobile_reset")
                .addParams("uname", uname)
                .addParams("newpwd", xinxin_input_newpsd.getText().toString().trim())
                .addParams("phpsessid", sessionid)
                .build().execute(new Callback<BaseData>(BaseData.class) {

            @Override
            protected void onError(int code, String msg) {
                Log.e("xinxin", "toChangePsd onError： " + msg);
                // Dialog stays open on error, so the user can correct the input and press the
                // button again.
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onNext(BaseData baseData) {
                Toast.makeText(getActivity(), "密码重置成功", Toast.LENGTH_SHORT).show();
                if (psdCallBack != null) {
                    psdCallBack.changePsdSucceed();
                }
                // Dismissed only after the callback has run, so the caller learns of success
                // before the dialog goes away.
                dismiss();
            }
        });
    }

    /*
     *修改密码成功回调接口
    */
    public void setChangePsdCallBack(String uname, String mobPhpsessid, ChangePsdCallBack changePsdCallBack) {
        // Must be called before the confirm button is used, since toChangePsd reads these fields.
        this.sessionid = mobPhpsessid;
        this.uname = uname;
        this.psdCallBack = changePsdCallBack;
    }
}
