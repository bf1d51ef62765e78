package com.zennolio.gamesdk.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zennolio.gamesdk.utils.XxUtils;

/**
 * @Description: 快速注册登录后显示新账号和密码, 提醒玩家记下
 */
public class XxRegisterQuickDialog extends BaseCustomDialogFragment implements View.OnClickListener {

    public static final String ACCOUNTTAG = "account";
    public static final String PSDTAG = "psd";

    private Button xinxin_btn_register_sure;

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_register_quick";
    }

    @Override
    public void initView(View view) {
        TextView accountTv = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_register_account"));
        accountTv.setText("账号：" + getArguments().getString(ACCOUNTTAG));
        TextView psdTv = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_register_psd"));
        psdTv.setText("密码：" + getArguments().getString(PSDTAG));
        xinxin_btn_register_sure = (Button) view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_register_sure"));
        xinxin_btn_register_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == xinxin_btn_register_sure) {
            dismiss();
        }
    }
}
