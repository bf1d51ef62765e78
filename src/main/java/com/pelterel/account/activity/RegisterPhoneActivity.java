/*
 * Collects a phone number, an SMS auth code and a password typed twice, then either registers a
 * new account or resets the password, depending on the int extra under AUTH_TYPE. The OK button
 * and the Done action on the confirm field both run handleOkBtn, which validates the input and
 * hands it to RegisterDataManager or ResetPwdDataMgr. Each manager reports back through its own
 * DataManagerCallBack, which hides the waiting dialog shown at submit time. A successful
 * registration stores the account, sets an OK result carrying the user name and finishes; a
 * successful reset removes the stored password for the number and finishes.
 */
package com.pelterel.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelterel.account.actionBar.ActionBarActivity;
import com.pelterel.account.beans.UserBean;
import com.pelterel.account.constants.Constants;
import com.pelterel.account.net.AbstractNetData;
import com.pelterel.account.net.datasource.register.RegisterData;
import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.pelterel.account.ui.datamgr.RegisterDataManager;
import com.pelterel.account.ui.datamgr.ResetPwdDataMgr;
import com.pelterel.account.ui.dialog.CustomWaitingDialog;
import com.pelterel.account.ui.util.FetchAuthCodeUtil;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.account.util.ResourceUtil;
import com.pelterel.account.util.ToastUtils;
import com.tordarex.home.utils.KeyListenerInstanceFactory;
import com.tordarex.home.utils.PermissionUtil;

/**
 * 通过手机注册或找回密码
 */
public class RegisterPhoneActivity extends ActionBarActivity {

	// 相关资源id
	private int r_regok_btn;
	/**
	 * Assigned in onCreate after the click listener is built; the listener reads it only when a
	 * click arrives, so it sees the later assignment.
	 */
	private int r_fetch_code_btn;

	private EditText phoneET;
	private EditText authCodeET;
	private EditText pwdET;
	private EditText checkPwdET;
	/**
	 * Created at the end of onCreate with the fetch-code button and the code field, and released
	 * and cleared in onDestroy.
	 */
	private FetchAuthCodeUtil fetchAuthCodeUtil;

	public static final String AUTH_TYPE = "auth_type";
	public static final int AUTH_TYPE_REGISTER = 1;
	public static final int AUTH_TYPE_RESET_PWD = 2;
	/**
	 * Set once in onCreate from the launching intent; it decides the button label and which
	 * request both handleOkBtn and the fetch-code click send.
	 */
	private int activityType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutResIDByName(this,
				"jolo_activity_regphone"));

		phoneET = (EditText) findViewById(ResourceUtil.getIdResIDByName(this,
				"reginputphone_et"));
		authCodeET = (EditText) findViewById(ResourceUtil.getIdResIDByName(this,
				"reginput_code_et"));
		phoneET.setKeyListener(KeyListenerInstanceFactory.getNumberKeyListener());
		authCodeET.setKeyListener(KeyListenerInstanceFactory.getNumberKeyListener());
		pwdET = (EditText) findViewById(ResourceUtil.getIdResIDByName(this,
				"reginput_pwd_et"));
		checkPwdET = (EditText) findViewById(ResourceUtil.getIdResIDByName(this,
				"reginput2_pwd_et"));
		checkPwdET
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// Only the Done action submits; returning false for any other action
						// leaves it to the default handling.
						if (EditorInfo.IME_ACTION_DONE == actionId) {
							handleOkBtn();
							return true;
						}
						return false;
					}
				});
		r_regok_btn = ResourceUtil.getIdResIDByName(this, "regok_btn");
		View.OnClickListener onViewClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				int vId = view.getId();
				if (r_regok_btn == vId) {
					handleOkBtn();
				} else {
					if (r_fetch_code_btn == vId) {
						// Below Android M the code request goes out directly; from M on it goes
						// out only when PermissionUtil reports SMS permission, otherwise this
						// click sends nothing.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PermissionUtil.getSMSPermission(RegisterPhoneActivity.this)) {
							// 验证码类型：1 为注册，3 为重置密码
							if (AUTH_TYPE_REGISTER == activityType) {
								fetchAuthCodeUtil.fetchAuthCode(
										Constants.AUTH_TYPE_REGISTER, phoneET.getText().toString().trim());
							} else if (AUTH_TYPE_RESET_PWD == activityType) {
								fetchAuthCodeUtil.fetchAuthCode(
										Constants.AUTH_TYPE_RESET_PWD, phoneET.getText().toString().trim());
							}
						}
					}
				}
			}

		};

		Button regOkBtn = (Button) findViewById(r_regok_btn);
		regOkBtn.setOnClickListener(onViewClickListener);
		// A missing extra falls back to registration, e.g. an intent without AUTH_TYPE gives 1,
		// the register label, and a hidden reset tip.
		activityType = getIntent().getIntExtra(AUTH_TYPE, AUTH_TYPE_REGISTER);
		if (AUTH_TYPE_REGISTER == activityType) {
			regOkBtn.setText(ResourceUtil.getStringResIDByName(this,
					"jolo_reg_phone"));
			findViewById(ResourceUtil.getIdResIDByName(this, "tip_reset_tv"))
					.setVisibility(View.GONE);
		} else if (AUTH_TYPE_RESET_PWD == activityType) {
			regOkBtn.setText(ResourceUtil.getStringResIDByName(this,
					"jolo_reset_pwd"));
		}

		r_fetch_code_btn = ResourceUtil.getIdResIDByName(this,
				"fetch_code_btn");
		Button fetchCodeBtn = (Button) findViewById(r_fetch_code_btn);
		fetchCodeBtn.setOnClickListener(onViewClickListener);
		fetchAuthCodeUtil = new FetchAuthCodeUtil(this, fetchCodeBtn,
				authCodeET);

	}

	/**
	 * Checks run in order and stop at the first failure with a toast: empty phone, empty code, a
	 * password that is empty or shorter than Constants.PASSWORD_MIN_LEN, then a confirm value that
	 * differs. Every value is trimmed first, so a password of only spaces counts as empty.
	 */
	protected void handleOkBtn() {
		final String phoneStr = phoneET.getText().toString().trim();
		if (TextUtils.isEmpty(phoneStr)) {
			ToastUtils.showToast(
					this,
					ResourceUtil.getStringResIDByName(this,
							"jolo_input_phone"));
			return;
		}
		final String inputAuthCode = authCodeET.getText().toString().trim();
		if (TextUtils.isEmpty(inputAuthCode)) {
			ToastUtils
					.showToast(
							this,
							ResourceUtil.getStringResIDByName(this,
									"jolo_auth_code_none"));
			return;
		}
		final String pwdStr = pwdET.getText().toString().trim();
		if (TextUtils.isEmpty(pwdStr) || pwdStr.length() < Constants.PASSWORD_MIN_LEN) {
			ToastUtils
					.showToast(
							this,
							ResourceUtil.getStringResIDByName(this,
									"jolo_modifypwd_hint_new_pwd"));
			return;
		}

		String checkPwdStr = checkPwdET.getText().toString().trim();
		if (!pwdStr.equals(checkPwdStr)) {
			ToastUtils.showToast(
					this,
					ResourceUtil.getStringResIDByName(this,
							"jolo_diff_pwd"));
			return;
		}

		// An activityType other than 1 or 2 passes validation but sends no request.
		if (AUTH_TYPE_REGISTER == activityType) {
			doRegisterByPhone(phoneStr, inputAuthCode, pwdStr);
		} else if (AUTH_TYPE_RESET_PWD == activityType) {
			doResetPwd(phoneStr, inputAuthCode, pwdStr);
		}
	}

	/**
	 * Registration callback: what 110 shows the network error toast, 100 passes obj to onSuccess,
	 * and any other code shows obj when it is a String and the network error toast otherwise.
	 */
	private DataManagerCallBack dataMgrCallBack = new DataManagerCallBack() {

		@Override
		public void onBack(int what, int arg1, int arg2,
				Object obj) {
			switch (what) {
			case 110:
				ToastUtils.showToast(RegisterPhoneActivity.this, ResourceUtil.getStringResIDByName(RegisterPhoneActivity.this, "jolo_toast_net_error"));
				break;

			case 100:
				onSuccess((RegisterData) obj);
				break;

			default:
				if (obj instanceof String) {
					String error = (String) obj;
					ToastUtils.showToast(RegisterPhoneActivity.this, error);
				} else {
					ToastUtils.showToast(RegisterPhoneActivity.this,
							ResourceUtil.getStringResIDByName(
									RegisterPhoneActivity.this,
									"jolo_toast_net_error"));
				}
				break;
			}
			// Runs after every branch, so the dialog shown in doRegisterByPhone is hidden whatever
			// the outcome.
			CustomWaitingDialog.dismissWaitDlg();
		}
	};

	public void onSuccess(RegisterData registerData) {
		// reponseCode 200 completes the sign-up; 90030003 and 90030111 show the name-taken and
		// phone-taken messages; any other code shows the server's responseMsg.
		switch (registerData.reponseCode) {
		case 200:
			UserBean user = registerData.user;
			// When the user is null or the activity is already finishing, nothing is stored and
			// the unknown-error toast is shown instead.
			if (user != null && !isFinishing()) {
				// Each registerType stores the account, forwards the user and game signature
				// through JoloAccoutUtil.setActivityResult, then sets RESULT_OK with the user name
				// and finishes; the branches differ only in the account key and the type 1 check.
				if (registerData.registerType == 1) {
					if (registerData.visiblePassword == null
							|| !registerData.visiblePassword
									.equals(user.userName)) { // 返回的可见密码与用户名相同时，认为返回的数据有误，不处理
						JoloAccoutUtil.updateDataBaseAccount(user,
								0, user.userName);
						JoloAccoutUtil.setActivityResult(this, user,
								registerData.gameSignature,
								registerData.gameSignatureInfo);

						Intent intent = new Intent();
						intent.putExtra(RegisterOptionActivity.USERNAME_KEY,
								user.userName);
						this.setResult(Activity.RESULT_OK, intent);
						this.finish();
					}
				} else if (registerData.registerType == 2) {
					// Type 2 stores the account under the bound phone rather than the user name,
					// while the returned extra is still userName.
					JoloAccoutUtil.updateDataBaseAccount(user,
							0, user.bindphone);
					JoloAccoutUtil.setActivityResult(this, user,
							registerData.gameSignature,
							registerData.gameSignatureInfo);
					Intent intent = new Intent();
					intent.putExtra(RegisterOptionActivity.USERNAME_KEY, user.userName);
					this.setResult(Activity.RESULT_OK, intent);
					this.finish();
				} else {
					JoloAccoutUtil.updateDataBaseAccount(user,
							0, user.userName);
					JoloAccoutUtil.setActivityResult(this, user,
							registerData.gameSignature,
							registerData.gameSignatureInfo);

					Intent intent = new Intent();
					intent.putExtra(RegisterOptionActivity.USERNAME_KEY,
							user.userName);
					this.setResult(Activity.RESULT_OK, intent);
					this.finish();
				}
			} else {
				ToastUtils
						.showToast(
								this,
								ResourceUtil
										.getStringResIDByName(this,
												"jolo_toast_unknow_error"));
			}
			break;

		case 90030003:
			ToastUtils.showToast(this, ResourceUtil.getStringResIDByName(this,
					"jolo_register_toast_uname_exist"));
			break;
		case 90030111:
			ToastUtils.showToast(this, ResourceUtil.getStringResIDByName(this,
					"jolo_register_toast_phone_exist"));
			break;
		default:
			ToastUtils.showToast(this, registerData.responseMsg);
			break;
		}
	}

	private RegisterDataManager registerDataManager;

	public void doRegisterByPhone(String phone, String authcode, String pwd) {
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.showToast(
					this,
					ResourceUtil.getStringResIDByName(this,
							"jolo_input_phone"));
			return;
		}

		if (TextUtils.isEmpty(authcode)) {
			ToastUtils
					.showToast(
							this,
							ResourceUtil.getStringResIDByName(this,
									"jolo_auth_code_none"));
			return;
		}

		// Created on the first submit and reused, so later submits share one manager and the same
		// callback.
		if (registerDataManager == null) {
			registerDataManager = new RegisterDataManager(dataMgrCallBack);
		}

		registerDataManager.doRegisterByPhone(phone, authcode, pwd);
		// The dialog appears once the request has been handed off, and dataMgrCallBack hides it.
		CustomWaitingDialog.showWaitDlg(this);
	}

	private ResetPwdDataMgr resetPwdDataMgr;

	private void doResetPwd(String phone, String authCode, String newPwd) {
		if (resetPwdDataMgr == null) {
			resetPwdDataMgr = new ResetPwdDataMgr(resetListener);
		}
		resetPwdDataMgr.resetPwd(phone, authCode, newPwd);
		CustomWaitingDialog.showWaitDlg(this);

	}

	/**
	 * Reset callback: only what 100 with an AbstractNetData whose reponseCode is 200 counts as
	 * success; any other code shows the server message, and any other what shows the reset-failed
	 * toast. What 100 with any other obj shows nothing but still hides the dialog.
	 */
	private DataManagerCallBack resetListener = new DataManagerCallBack() {

		@Override
		public void onBack(int what, int arg1, int arg2,
				Object obj) {
			if (what == 100) {
				if (obj != null && obj instanceof AbstractNetData) {
					AbstractNetData data = (AbstractNetData) obj;
					if (200 == data.reponseCode) {
						resetPwdSuccess();
					} else {
						ToastUtils.showToast(RegisterPhoneActivity.this,
								data.responseMsg);
					}
				}
			} else {
				ToastUtils.showToast(
						RegisterPhoneActivity.this,
						ResourceUtil.getStringResIDByName(
								RegisterPhoneActivity.this,
								"jolo_resetpwd_failed"));
			}
			CustomWaitingDialog.dismissWaitDlg();
		}
	};

	private void resetPwdSuccess() {
		// Reads the phone field again at callback time instead of using the value sent with the
		// request.
		JoloAccoutUtil.removePwd(phoneET.getText().toString().trim());
		ToastUtils.showToast(RegisterPhoneActivity.this, ResourceUtil.getStringResIDByName(RegisterPhoneActivity.this, "jolo_resetpwd_suc"));
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the auth-code helper and clears the reference, and hides the shared wait dialog in
		// case a request is still pending when the screen closes.
		if (fetchAuthCodeUtil != null) {
			fetchAuthCodeUtil.free();
			fetchAuthCodeUtil = null;
		}
		CustomWaitingDialog.dismissWaitDlg();
	}
}
