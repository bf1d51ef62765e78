/*
 * Binds a phone number to the logged-in account in two requests. The get-code button sends
 * bind_phone_code with the session user name, the trimmed phone number and the SDK user's token,
 * and starts the button's countdown once the request succeeds. The bind button then sends
 * bind_phone with the user name, the trimmed code and the token. Only the bind step reports its
 * outcome to XxConnectSDK; the code step reports through toasts alone. An empty required field
 * shows its own hint as a toast instead of sending anything.
 */
package com.zennolio.gamesdk.dialog;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.game.sdk.connect.XxConnectSDK;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.BaseData;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.gamesdk.widget.CountDownTimerButton;
import com.zennolio.gamesdk.widget.XxCustomEditText;

/**
 * @Title: XxBindingPhoneDialog
 * @Package com.zennolio.gamesdk.dialog
 * @Description: 绑定手机号
 */
public class XxBindingPhoneDialog extends BaseCustomDialogFragment implements View.OnClickListener {

	private ImageView xinxin_iv_close_dia;
	private XxCustomEditText xinxin_account_phone;
	private XxCustomEditText xinxin_et_input_code;
	/**
	 * startTimer is called only after the server confirms that the code was sent, so a failed
	 * request does not start the countdown.
	 */
	private CountDownTimerButton xinxin_btn_get_code;
	private Button xinxin_btn_bind_phone;

	public XxBindingPhoneDialog() {
	}

	@Override
	public String getLayoutId() {
		return "xinxin_dialog_binding_phone";
	}

	@Override
	public void initView(View view) {
		xinxin_iv_close_dia = (ImageView) view.findViewById(XxUtils.addRInfo("id", "xinxin_iv_close_dia"));
		xinxin_iv_close_dia.setOnClickListener(this);

		xinxin_account_phone = (XxCustomEditText) view.findViewById(XxUtils.addRInfo("id", "xinxin_account_phone"));
		xinxin_et_input_code = (XxCustomEditText) view.findViewById(XxUtils.addRInfo("id", "xinxin_et_input_code"));
		xinxin_btn_get_code = (CountDownTimerButton) view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_get_code"));
		xinxin_btn_get_code.setOnClickListener(this);

		xinxin_btn_bind_phone = (Button) view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_bind_phone"));
		xinxin_btn_bind_phone.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Requesting a code needs only the phone number; the code field is checked only when
		// binding.
		if (v == xinxin_btn_get_code) {
			if (TextUtils.isEmpty(xinxin_account_phone.getText())) {
				ToastUtils.toastShow(mContext, xinxin_account_phone.getHint().toString());
				return;
			}
			getPhoneCode();
		} else if (v == xinxin_btn_bind_phone) {
			// Binding checks the phone field first and then the code field, stopping at the first
			// empty one and showing its hint.
			if (TextUtils.isEmpty(xinxin_account_phone.getText())) {
				ToastUtils.toastShow(mContext, xinxin_account_phone.getHint().toString());
				return;
			}
			if (TextUtils.isEmpty(xinxin_et_input_code.getText())) {
				ToastUtils.toastShow(mContext, xinxin_et_input_code.getHint().toString());
				return;
			}
			bindPhone();
		} else if (v == xinxin_iv_close_dia) {
			// Closes the dialog even if the host's state has already been saved.
			dismissAllowingStateLoss();
		}
	}

	private void getPhoneCode() {

		XxHttpUtils.getInstance()
				.postBASE_URL()
				.addDo("bind_phone_code")
				.addParams("uname", XxBaseInfo.gSessionObj.getUname())
				.isShowprogressDia(true, mContext, "正在获取验证码...")
				.addParams("phone", xinxin_account_phone.getText().toString().trim())
				.addParams("phpsessid", XXSDK.getInstance().getUser().getToken())
				.build()
				.execute(new Callback<BaseData>(BaseData.class) {
					@Override
					protected void onError(int errorCode, String msg) {
						// A failed code request is logged and toasted, but it is not forwarded to
						// XxConnectSDK.
						Log.e("xinxin", "bind_phone_code onError： " + msg);
						Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
					}

					@Override
					protected void onNext(BaseData response) {
						Toast.makeText(getActivity(), "验证码已发送", Toast.LENGTH_SHORT).show();
						xinxin_btn_get_code.startTimer();
					}
				});
	}

	private void bindPhone() {


		// This request sends the code, the user name and the token. The phone number itself
		// travelled with the earlier bind_phone_code request.
		XxHttpUtils.getInstance()
				.postBASE_URL()
				.addDo("bind_phone")
				.addParams("uname", XxBaseInfo.gSessionObj.getUname())
				.isShowprogressDia(true, mContext, "正在绑定手机...")
				.addParams("code", xinxin_et_input_code.getText().toString().trim())
				.addParams("phpsessid", XXSDK.getInstance().getUser().getToken())
				.build()
				.execute(new Callback<BaseData>(BaseData.class) {
					@Override
					protected void onError(int errorCode, String msg) {
						ToastUtils.toastShow(mContext, msg);
						// Failure reaches XxConnectSDK with the server's code and message, and the
						// dialog stays open for another attempt.
						XxConnectSDK.getInstance().setBindPhoneFail(errorCode,msg);
					}

					@Override
					protected void onNext(BaseData response) {
						ToastUtils.toastShow(mContext, "手机绑定成功");
						// Success reports response.getRet() and the message to XxConnectSDK, then
						// closes the dialog.
						XxConnectSDK.getInstance().setBindPhoneSucc(response.getRet(),response.getMsg());
						dismissAllowingStateLoss();
					}
				});
	}
}
