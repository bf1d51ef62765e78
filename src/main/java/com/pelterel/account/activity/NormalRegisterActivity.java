/*
 * Collects a user name, password and password confirmation, checks them locally, then submits a
 * name-based registration through a lazily created RegisterDataManager while a waiting dialog is
 * shown. The manager answers through dataMgrCallBack, which hands a code-100 result to onSuccess,
 * shows a toast for every other outcome and then dismisses the waiting dialog. In its usual 200
 * branch onSuccess stores the account, sets the login result and returns the user name to the
 * caller with RESULT_OK before finishing. The keyboard Done action on the confirmation field and
 * the view-based doRegister lead into the same validation path.
 */
package com.pelterel.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.pelterel.account.actionBar.ActionBarActivity;
import com.pelterel.account.beans.UserBean;
import com.pelterel.account.constants.Constants;
import com.pelterel.account.net.datasource.register.RegisterData;
import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.pelterel.account.ui.datamgr.RegisterDataManager;
import com.pelterel.account.ui.dialog.CustomWaitingDialog;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.account.util.ResourceUtil;
import com.pelterel.account.util.ToastUtils;

public class NormalRegisterActivity extends ActionBarActivity {

	private EditText password = null;
	private EditText checkPwdET = null;
	private EditText name = null;

	private RegisterDataManager registerDataManager;

	/**
	 * Receives the manager's outcome. The value of what selects the branch, and obj carries the
	 * RegisterData for 100 or, otherwise, possibly an error message. The dismiss after the switch
	 * runs for every branch, so each reply closes the dialog opened in doRegister.
	 */
	private DataManagerCallBack dataMgrCallBack = new DataManagerCallBack() {

		@Override
		public void onBack(int what, int arg1, int arg2, Object obj) {
			switch (what) {
			case 100:
				onSuccess((RegisterData) obj);
				break;
			case 110:
				ToastUtils.showToast(
						NormalRegisterActivity.this,
						ResourceUtil.getStringResIDByName(
								NormalRegisterActivity.this,
								"jolo_toast_net_error"));
				break;
			default:
				// A String payload is shown as it is; anything else, including null, falls back to
				// the generic network-error text.
				if (obj instanceof String) {
					String error = (String) obj;
					ToastUtils.showToast(NormalRegisterActivity.this, error);
				} else {
					ToastUtils.showToast(
							NormalRegisterActivity.this,
							ResourceUtil.getStringResIDByName(
									NormalRegisterActivity.this,
									"jolo_toast_net_error"));
				}
				break;
			}
			// 关闭等待对话框
			CustomWaitingDialog.dismissWaitDlg();
		}
	};

	/**
	 * Branches on the server response code: 200 completes registration, two codes map to specific
	 * already-exists toasts, and any other code shows the server's own responseMsg.
	 */
	public void onSuccess(RegisterData registerData) {
		switch (registerData.reponseCode) {
		case 200:
			UserBean user = registerData.user;
			Log.e("NormalRegisterActivity",
					"registerType-------------" + UserBean.getUserName());
			// A missing user or an activity that is already finishing stops here, before any
			// account data is written or a result is set.
			if (user == null || isFinishing()) {
				ToastUtils.showToast(this, ResourceUtil.getStringResIDByName(
						this, "jolo_toast_unknow_error"));
				break;
			}
			// flag is never changed on this path, so the account is saved with flag 0.
			int flag = 0;
			Log.e("NormalRegisterActivity",
					"registerType-------------" + registerData.registerType);
			// For registerType 1, a visible password equal to the user name leaves the switch
			// here, with no toast, database update or result.
			if (registerData.registerType == 1) {
				if (registerData.visiblePassword != null
						&& registerData.visiblePassword
								.equals(user.userName)) {
					break;
				}
			}

			ToastUtils.showToast(this, ResourceUtil.getStringResIDByName(this,
					"jolo_register_toast_sucess"));

			// 更新数据库
			if (registerData.registerType == 2) {
				// Type 2 registrations key the stored account by the bound phone; every other type
				// uses the user name.
				JoloAccoutUtil.updateDataBaseAccount(user, flag, user.bindphone);
			} else {
				JoloAccoutUtil.updateDataBaseAccount(user, flag, user.userName);
			}

			// 设置登陆结果
			JoloAccoutUtil.setActivityResult(this, user,
					registerData.gameSignature, registerData.gameSignatureInfo);
			// The user name goes back under RegisterOptionActivity.USERNAME_KEY, which that
			// activity reads in onActivityResult to show its real-name prompt.
			Intent intent = new Intent();
			intent.putExtra(RegisterOptionActivity.USERNAME_KEY, user.userName);
			setResult(RESULT_OK, intent);
			finish();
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutResIDByName(this,
				"jolo_activity_register"));
		setTitle(ResourceUtil.getStringResIDByName(this,
				"jolo_register_normal_title"));
		name = (EditText) findViewById(ResourceUtil.getIdResIDByName(this,
				"register_name_et"));
		password = (EditText) findViewById(ResourceUtil.getIdResIDByName(this,
				"register_pwd_et"));
		checkPwdET = (EditText) findViewById(ResourceUtil.getIdResIDByName(
				this, "register_check_pwd_et"));
		// Pressing Done on the confirmation field submits like the register button; returning true
		// only for IME_ACTION_DONE leaves other editor actions to their default handling.
		checkPwdET
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean handled = false;
						if (EditorInfo.IME_ACTION_DONE == actionId) {
							doRegister(v);
							handled = true;
						}
						return handled;
					}
				});
	}

	/**
	 * All three fields are trimmed before comparing, so " abc" and "abc " count as the same
	 * password; a mismatch stops before any length check.
	 */
	public void doRegister(View v) {
		String pwd = password.getText().toString().trim();
		String nameText = name.getText().toString().trim();

		String checkPwdStr = checkPwdET.getText().toString().trim();
		// 检测两次输入密码是否相同
		if (!pwd.equals(checkPwdStr)) {
			ToastUtils.showToast(this, ResourceUtil.getStringResIDByName(this,
					"jolo_diff_pwd"));
			return;
		}
		doRegister(pwd, nameText);
	}

	/**
	 * Checks run in order: name length, password length, then an all-digit name, so "123456" is
	 * rejected even when long enough; only input that passes all three sends a request.
	 */
	public void doRegister(String pwd, String nameText) {
		// 检测用户名的合法性
		if (nameText == null || nameText.length() < Constants.USERNAME_MIN_LEN) {
			ToastUtils.showToast(this, ResourceUtil.getStringResIDByName(this,
					"jolo_register_toast_uname_error"));
			return;
		}
		// 检测用户密码的合法性
		if (pwd == null || pwd.length() < Constants.PASSWORD_MIN_LEN) {
			ToastUtils.showToast(this, ResourceUtil.getStringResIDByName(this,
					"jolo_register_toast_pwd_error"));
			return;
		}

		if (TextUtils.isDigitsOnly(nameText)) {
			ToastUtils.showToast(this, ResourceUtil.getStringResIDByName(this,
					"jolo_reg_toast_is_digits"));
			return;
		}
		
		// The manager is created once and reused, always bound to dataMgrCallBack.
		if (registerDataManager == null) {
			registerDataManager = new RegisterDataManager(dataMgrCallBack);
		}

		registerDataManager.doRegisterForName(nameText, pwd);
		// The dialog is shown after the request is issued; dataMgrCallBack dismisses it when the
		// reply arrives.
		CustomWaitingDialog.showWaitDlg(this);

	}

	/**
	 * 跳转到法律声明界面
	 * 
	 * @param view
	 */
	public void goLink(View view) {
		Intent intent = new Intent();
		intent.setClass(this, ProtocolActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
