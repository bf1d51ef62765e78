/*
 * Collects a real name and an ID card number, checks that neither is empty, and posts them as the
 * setFcm request with the session user name and the SDK user's token. On error it logs the
 * failure, forwards the code and message to XxConnectSDK and toasts the message. On success it
 * marks the shared session's fcm as "1", posts an AuthenticationEvent, toasts, reports the adult
 * flag to XxConnectSDK and closes. initView must run before onClick, because the click handler
 * compares against the widgets that initView finds and reads their text.
 */
package com.zennolio.gamesdk.dialog;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.game.sdk.connect.XxConnectSDK;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.AuthenticationBean;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.gamesdk.widget.XxCustomEditText;
import com.zennolio.mobile.eventbus.AuthenticationEvent;
import com.zennolio.mobile.eventbus.event.EventBus;

/**
 * @Title: XxAuthenticationDialog
 * @Package com.zennolio.gamesdk.dialog
 * @Description: 实名认证
 */
public class XxAuthenticationDialog extends BaseCustomDialogFragment implements View.OnClickListener {

	/**
	 * Found in initView. onClick tells clicks apart by comparing the clicked view against these
	 * references.
	 */
	private ImageView xinxin_iv_close_dia;
	private XxCustomEditText xinxin_et_authentication;  //输入姓名
	private XxCustomEditText xinxin_et_input_id;  //输入身份证
	private Button xinxin_btn_submit;

	public XxAuthenticationDialog() {
	}

	@Override
	public String getLayoutId() {
		return "xinxin_dialog_authentication";
	}

	@Override
	public void initView(View view) {
		// Each id is resolved by name through XxUtils.addRInfo. The layout must contain views with
		// these names, because listeners are set without a null check.
		xinxin_iv_close_dia = (ImageView) view.findViewById(XxUtils.addRInfo("id", "xinxin_iv_close_dia"));
		xinxin_iv_close_dia.setOnClickListener(this);

		xinxin_et_authentication = (XxCustomEditText) view.findViewById(XxUtils.addRInfo("id", "xinxin_et_authentication"));
		xinxin_et_input_id = (XxCustomEditText) view.findViewById(XxUtils.addRInfo("id", "xinxin_et_input_id"));
		xinxin_btn_submit = (Button) view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_submit"));
		xinxin_btn_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == xinxin_iv_close_dia) {
			dismiss();
		} else if (v == xinxin_btn_submit) {

			// The field's hint doubles as the error text. The name is checked first, then the ID,
			// and an empty field stops before any request is sent.
			if (TextUtils.isEmpty(xinxin_et_authentication.getText())) {
				ToastUtils.toastShow(mContext, xinxin_et_authentication.getHint().toString());
				return;
			}
			if (TextUtils.isEmpty(xinxin_et_input_id.getText())) {
				ToastUtils.toastShow(mContext, xinxin_et_input_id.getHint().toString());
				return;
			}
			// The request is keyed by the setFcm action. It carries the session user name, the SDK
			// user's token and the trimmed ID number and name.
			XxHttpUtils.getInstance()
					.postBASE_URL()
					.addDo("setFcm")
					.addParams("uname", XxBaseInfo.gSessionObj.getUname())
					.isShowprogressDia(true, mContext)
					.addParams("phpsessid", XXSDK.getInstance().getUser().getToken())
					.addParams("idcard", xinxin_et_input_id.getText().toString().trim())
					.addParams("truename", xinxin_et_authentication.getText().toString().trim())
					.build()
					.execute(new Callback<AuthenticationBean>(AuthenticationBean.class) {
						@Override
						protected void onError(int errorCode, String msg) {
							Log.e("xinxin", "setFcm onError： " + msg);
							// The server's code and message go to XxConnectSDK. The dialog stays
							// open, so the user can correct the input and resubmit.
							XxConnectSDK.getInstance().setAuthenticationFail(errorCode,msg);
							ToastUtils.toastShow(mContext,msg);
						}

						@Override
						protected void onNext(AuthenticationBean response) {

							// The shared session is updated before the event is posted, so
							// AuthenticationEvent subscribers find fcm already set to "1".
							XxBaseInfo.gSessionObj.setFcm("1");
							EventBus.getDefault().post(new AuthenticationEvent());

							ToastUtils.toastShow(mContext,"认证成功");
							// response.getData().getAdult() is passed on with the message.
							// dismissAllowingStateLoss then closes the dialog even if the host's
							// state has already been saved.
							XxConnectSDK.getInstance().setAuthenticationSucc(response.getData().getAdult(),response.getMsg());
							dismissAllowingStateLoss();
						}
					});
		}
	}
}
