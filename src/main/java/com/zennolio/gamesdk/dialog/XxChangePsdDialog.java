/*
 * Changes the logged-in user's password. Submitting requires the old password, the new password
 * and its repeat to be non-empty, checked in that order, with the empty field's hint shown as a
 * toast. The trimmed new password and repeat must then match. The password request carries the
 * session user name, the old and new passwords and the SDK user's token. On success the dialog
 * toasts, dismisses itself and posts a ChangePasswordEvent; on failure it only toasts the server's
 * message.
 */
package com.zennolio.gamesdk.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.BaseData;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.gamesdk.widget.XxCustomEditText;
import com.zennolio.mobile.eventbus.ChangePasswordEvent;
import com.zennolio.mobile.eventbus.event.EventBus;

/**
 * @Title: XxChangePsdDialog
 * @Package com.zennolio.gamesdk.dialog
 * @Description: 修改密码
 */
public class XxChangePsdDialog extends BaseCustomDialogFragment implements View.OnClickListener {

	private XxCustomEditText xinxin_old_psd;
	private XxCustomEditText xinxin_new_psd;
	private XxCustomEditText xinxin_again_new_psd;
	/**
	 * This is the submit button: a click on it runs the validation and the request in onClick.
	 */
	private Button xinxin_btn_login_account;
	private ImageView xinxin_iv_close_dia;

	public XxChangePsdDialog() {
	}

	@Override
	public String getLayoutId() {
		return "xinxin_dialog_changepsd";
	}

	@Override
	public void initView(View view) {
		xinxin_old_psd = (XxCustomEditText) view.findViewById(XxUtils.addRInfo("id", "xinxin_old_psd"));
		xinxin_new_psd = (XxCustomEditText) view.findViewById(XxUtils.addRInfo("id", "xinxin_new_psd"));
		xinxin_again_new_psd = (XxCustomEditText) view.findViewById(XxUtils.addRInfo("id", "xinxin_again_new_psd"));

		xinxin_iv_close_dia = (ImageView) view.findViewById(XxUtils.addRInfo("id", "xinxin_iv_close_dia"));
		xinxin_iv_close_dia.setOnClickListener(this);

		xinxin_btn_login_account = (Button) view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_login_account"));
		xinxin_btn_login_account.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == xinxin_btn_login_account) {
			if (TextUtils.isEmpty(xinxin_old_psd.getText())) {
				Toast.makeText(getActivity(), xinxin_old_psd.getHint(), Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(xinxin_new_psd.getText())) {
				Toast.makeText(getActivity(), xinxin_new_psd.getHint(), Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(xinxin_again_new_psd.getText())) {
				Toast.makeText(getActivity(), xinxin_again_new_psd.getHint(), Toast.LENGTH_SHORT).show();
				return;
			}
			// Text is trimmed only after the emptiness checks, so the comparison and the request
			// use trimmed values. For example, "abc " and "abc" count as matching.
			String oldpsd = xinxin_old_psd.getText().toString().trim();
			String firstnewpsd = xinxin_new_psd.getText().toString().trim();
			String secondnewpsd = xinxin_again_new_psd.getText().toString().trim();

			// A mismatch stops here with a toast, and no request is sent.
			if (!firstnewpsd.equals(secondnewpsd)) {
				Toast.makeText(getActivity(), "您两次输入的密码不一致!", Toast.LENGTH_SHORT).show();
				return;
			}

			XxHttpUtils.getInstance()
					.postBASE_URL()
					.addDo("password")
					.isShowprogressDia(true, getActivity(), "密码修改中...")
					.addParams("uname", XxBaseInfo.gSessionObj.getUname())
					.addParams("pwd", oldpsd)
					.addParams("newpwd", firstnewpsd)
					.addParams("phpsessid", XXSDK.getInstance().getUser().getToken())
					.build()
					.execute(new Callback<BaseData>(BaseData.class) {
						@Override
						protected void onError(int errorCode, String msg) {
							Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
						}

						@Override
						protected void onNext(BaseData response) {
							Toast.makeText(getActivity(), "修改密码成功,请重新登录", Toast.LENGTH_SHORT).show();
							// The dialog is dismissed before ChangePasswordEvent is posted, and
							// the toast asks the user to log in again.
							dismiss();

							EventBus.getDefault().post(new ChangePasswordEvent());
						}
					});

		} else if (xinxin_iv_close_dia == v) {
			dismiss();
		}
	}
}
