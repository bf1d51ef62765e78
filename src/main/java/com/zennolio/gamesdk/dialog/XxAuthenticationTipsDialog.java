/*
 * Tells the user that real-name verification is required and offers to open XxAuthenticationDialog
 * or to cancel. The wording depends on a mode passed to setTips. setTips must be called before the
 * dialog resumes, because onResume reads the mode to fill tvTips. If it is never called, the mode
 * stays 0, which is MODEL_REG.
 */
package com.zennolio.gamesdk.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.gamesdk.widget.XxCustomEditText;

/**
 * @Title: XxAuthenticationTipsDialog
 * @Package com.zennolio.gamesdk.dialog
 * @Description: 提示用户实名认证
 */
public class XxAuthenticationTipsDialog extends BaseCustomDialogFragment implements View.OnClickListener {

	/**
	 * Modes for setTips: MODEL_REG selects the general requirement text, and MODEL_PAY selects the
	 * text saying that top-ups are blocked until verification. Any other value leaves tvTips
	 * unchanged.
	 */
	public static final int MODEL_REG = 0;  //从注册、登陆过来
	public static final int MODEL_PAY = 1;  //从游戏中过来

	private Button xinxin_btn_cancel;
	private TextView tvTips;
	private XxCustomEditText xinxin_et_input_id;  //输入身份证
	private Button xinxin_btn_submit;

	private int model;

	public XxAuthenticationTipsDialog() {
	}

	@Override
	public String getLayoutId() {
		return "xinxin_dialog_authenticationtips";
	}

	@Override
	public void initView(View view) {
		xinxin_btn_cancel = (Button) view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_cancel"));
		xinxin_btn_cancel.setOnClickListener(this);

		tvTips = (TextView) view.findViewById(XxUtils.addRInfo("id", "tvTips"));

		xinxin_btn_submit = (Button) view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_submit"));
		xinxin_btn_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == xinxin_btn_cancel) {
			dismiss();
		} else if (v == xinxin_btn_submit) {
			// The verification dialog is shown through this dialog's fragment manager before this
			// one dismisses itself, so the new dialog takes its place on screen.
			XxAuthenticationDialog dialog = new XxAuthenticationDialog();
			dialog.show(getFragmentManager(),"XxAuthenticationDialog");
			dismiss();
		}
	}

	@Override
	public void onResume() {
		// This runs on every resume, so the text always follows the latest setTips value.
		switch (model) {
			case MODEL_REG:
				tvTips.setText("尊敬的用户，您好：\n" + "根据文化部《互联网文化管理暂行规定》和《网络游戏管理暂行办法》相关规定，游戏用户需完成实名认证，请您尽快完善相关信息。");
				break;
			case MODEL_PAY:
				tvTips.setText("尊敬的用户，您好：\n" + "根据文化部《互联网文化管理暂行规定》和《网络游戏管理暂行办法》相关规定，未完成实名认证的用户将不能在游戏中进行充值，请完成实名认证后再进行相关的充值操作。");
				break;
		}
		super.onResume();
	}

	public void setTips(int model) {
		this.model = model;
	}
}
