package com.zennolio.gamesdk.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolio.gamesdk.XxAPI;
import com.zennolio.gamesdk.XxControlCenter;
import com.zennolio.gamesdk.dialog.callback.LogOutListern;
import com.zennolio.gamesdk.utils.XxUtils;

/**
 * @Description: 用户中心的账号页: 显示账号, 修改密码、绑定手机、实名认证和注销登录
 */
public class XxAccountDialog extends BaseCustomDialogFragment implements View.OnClickListener {

    private ImageView xinxin_iv_close_dia;
    private TextView xinxin_tv_account_name;
    private TextView xinxin_tv_change_psd;
    private TextView xinxin_tv_bind_phone;
    private TextView xinxin_tv_authentication;
    private Button xinxin_btn_logout;
    private LogOutListern mLogOutListern;

    public void setLogOutListern(LogOutListern logOutListern) {
        this.mLogOutListern = logOutListern;
    }

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_account";
    }

    @Override
    public void initView(View view) {
        xinxin_iv_close_dia = (ImageView) view.findViewById(XxUtils.addRInfo("id", "xinxin_iv_close_dia"));
        xinxin_iv_close_dia.setOnClickListener(this);
        xinxin_tv_account_name = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_account_name"));
        xinxin_tv_account_name.setText("账号：" + XxControlCenter.getInstance().getAccount(getActivity()));
        xinxin_tv_change_psd = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_change_psd"));
        xinxin_tv_change_psd.setOnClickListener(this);
        xinxin_tv_bind_phone = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_bind_phone"));
        xinxin_tv_bind_phone.setOnClickListener(this);
        xinxin_tv_authentication = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_authentication"));
        xinxin_tv_authentication.setOnClickListener(this);
        xinxin_btn_logout = (Button) view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_logout"));
        xinxin_btn_logout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == xinxin_iv_close_dia) {
            dismiss();
        } else if (v == xinxin_tv_change_psd) {
            new XxChangePsdDialog().show(getFragmentManager(), "XxChangePsdDialog");
        } else if (v == xinxin_tv_bind_phone) {
            new XxBindingPhoneDialog().show(getFragmentManager(), "XxBindingPhoneDialog");
        } else if (v == xinxin_tv_authentication) {
            new XxAuthenticationDialog().show(getFragmentManager(), "XxAuthenticationDialog");
        } else if (v == xinxin_btn_logout) {
            XxAPI.getInstance().logout(getActivity());
            mLogOutListern.logOut();
            dismiss();
        }
    }
}
