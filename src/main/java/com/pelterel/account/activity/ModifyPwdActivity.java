/*
 * Password change form. The username is filled in from the current user, and the input is checked
 * locally before a request is sent through ModifyPwdDataManager while a waiting dialog shows. The
 * callback always dismisses the dialog and passes success-code data to onSuccess, which acts on
 * the server's response code.
 */
package com.pelterel.account.activity;

import static com.pelterel.account.util.ResourceUtil.getIdResIDByName;
import static com.pelterel.account.util.ResourceUtil.getLayoutResIDByName;
import static com.pelterel.account.util.ResourceUtil.getStringResIDByName;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.pelterel.account.actionBar.ActionBarActivity;
import com.pelterel.account.beans.UserBean;
import com.pelterel.account.net.datasource.modifypwd.ModifyPwdData;
import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.pelterel.account.ui.datamgr.ModifyPwdDataManager;
import com.pelterel.account.ui.dialog.CustomWaitingDialog;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.account.util.ToastUtils;

public class ModifyPwdActivity extends ActionBarActivity{
	/**
	 * Minimum lengths for the username and password checks in doModify. The checks use "< 6", so a
	 * value of exactly six characters passes.
	 */
	public static final int USERNAME_MIN_LEN = 6;
	private static final int PASSWORD_MIN_LEN = 6;

	private EditText userNameEt;
	private EditText oldPwd = null;
	private EditText newPwd = null;
	private EditText confirmPwd = null;
	
	private ModifyPwdDataManager modifyPwdDataManager = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(getLayoutResIDByName(this,  "jolo_activity_modifpwd"));
		setTitle(getStringResIDByName(this,  "jolo_modifypwd_title"));
		
		userNameEt = (EditText)findViewById(getIdResIDByName(this,  "username_et"));
		oldPwd = (EditText)findViewById(getIdResIDByName(this,  "modifypwd_oldpwd_et"));
		newPwd = (EditText)findViewById(getIdResIDByName(this,  "modifypwd_newpwd_et"));
		confirmPwd = (EditText)findViewById(getIdResIDByName(this,  "modifypwd_confirm_et"));
		// Pressing Done on the confirm field submits the form the same way as the button.
		confirmPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean handled = false;
	            if (EditorInfo.IME_ACTION_DONE == actionId) {
	            	doModify(v);
	            	handled = true;
	            }
	            return handled;
			}
		});
		
		initUserName();
	}
	
	private void initUserName() {
		UserBean user = JoloAccoutUtil.getCurUser();
		if (user != null) {
			userNameEt.setText(user.userName);
		}
	}
	
	/**
	 * The checks run in this order: username length, old, new and confirm lengths, new differs
	 * from old, new equals confirm. The first failing check shows a toast and stops. For example,
	 * old "abcdef" with new "abcdef" passes every length check but fails the same-as-old check.
	 */
	public void doModify(View view) {
		String oldS = oldPwd.getText().toString();
		String newS = newPwd.getText().toString();
		String confimS = confirmPwd.getText().toString();
		String uname = userNameEt.getText().toString();
		
		if (uname.length() < USERNAME_MIN_LEN) {
			ToastUtils.showToast(this,
					getStringResIDByName(this,  "jolo_login_toast_uname_input_error"));
			return;
		}
		if (oldS.length() < PASSWORD_MIN_LEN) {
			ToastUtils.showToast(this,
					getStringResIDByName(this,  "jolo_modifypwd_toast_oldpwd_error"));
			return;
		}
		if (newS.length() < PASSWORD_MIN_LEN) {
			ToastUtils.showToast(this,
					getStringResIDByName(this,  "jolo_modifypwd_toast_newpwd_error"));
			return;
		}
		if (confimS.length() < PASSWORD_MIN_LEN) {
			ToastUtils.showToast(this,
					getStringResIDByName(this,  "jolo_modifypwd_toast_confirm_error"));
			return;
		}
		if (newS.equals(oldS)) {
			ToastUtils.showToast(this,
					getStringResIDByName(this,  "jolo_modifypwd_toast_same_with_old"));
			return;
		}
		if (!newS.equals(confimS)) {
			ToastUtils.showToast(this,
					getStringResIDByName(this,  "jolo_modifypwd_toast_not_same"));
			return;
		}
		
		// Created on the first valid submit and reused afterwards.
		if (modifyPwdDataManager == null) {
			modifyPwdDataManager = new ModifyPwdDataManager(uiCallback);
		}
		modifyPwdDataManager.doModifyPwd(uname, oldS, newS);
		
		// Shown after the request is issued. The callback dismisses it for every result code.
		CustomWaitingDialog.showWaitDlg(this);
	}
	
    private DataManagerCallBack uiCallback = new DataManagerCallBack() {

		@Override
		public void onBack(int what, int arg1, int arg2, Object obj) {
			// Unknown codes show nothing, but the waiting dialog is still dismissed after the
			// switch.
			switch (what) {
			case 100:// 成功
				onSuccess((ModifyPwdData) obj);
				break;
			case 110:// 网络
				ToastUtils.showToast(ModifyPwdActivity.this,
						getStringResIDByName( ModifyPwdActivity.this,  "jolo_toast_net_error"));
				break;
			case 90030000:// 会话过期
				ToastUtils.showToast(ModifyPwdActivity.this,
						getStringResIDByName( ModifyPwdActivity.this,  "jolo_toast_session_out_date"));
				break;
            default:
                break;
			}
			CustomWaitingDialog.dismissWaitDlg();
		}
	};

    public void onSuccess(ModifyPwdData data) {
    	// Code 200 removes the stored password for the username currently in the field, then
    	// closes. A wrong old password keeps the form open. Any other code shows the raw code and
    	// message, then a generic failure toast.
    	switch (data.reponseCode) {
		case 200:
			JoloAccoutUtil.removePwd(userNameEt.getText().toString());
			ToastUtils.showToast(this, getStringResIDByName(this,  "jolo_modifypwd_success"));
			finish();
			break;
		case 90030004:// 旧密码错误
			ToastUtils.showToast(this, getStringResIDByName(this,  "jolo_modifypwd_old_pwd_error"));
			break;

		default:
			ToastUtils.showToast(this, data.reponseCode + data.responseMsg);
			ToastUtils.showToast(this, getStringResIDByName(this,  "jolo_modifypwd_failed"));
			break;
		}
    }

    @Override
    protected void onDestroy() {
    	// Clears the waiting dialog before the activity goes away, so it is not left showing if
    	// the callback never arrives.
    	CustomWaitingDialog.dismissWaitDlg();
    	super.onDestroy();
    }
}
