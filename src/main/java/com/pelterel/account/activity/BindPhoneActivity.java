package com.pelterel.account.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelterel.account.JoloAccount;
import com.pelterel.account.actionBar.ActionBarActivity;
import com.pelterel.account.beans.UserBean;
import com.pelterel.account.constants.Constants;
import com.pelterel.account.net.AbstractNetData;
import com.pelterel.account.ui.datamgr.BindPhoneDataMgr;
import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.pelterel.account.ui.dialog.CustomWaitingDialog;
import com.pelterel.account.ui.util.FetchAuthCodeUtil;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.account.util.ResourceUtil;
import com.pelterel.account.util.ToastUtils;
import com.tordarex.home.utils.PermissionUtil;

/**
 * 当前用户绑定手机号(用手机注册页的布局, 不要密码框)
 */
public class BindPhoneActivity extends ActionBarActivity {

	private EditText phoneET;
	private EditText authCodeET;
	private FetchAuthCodeUtil fetchAuthCodeUtil;
	private BindPhoneDataMgr bindPhoneDataMgr;
	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutResIDByName(this, "jolo_activity_regphone"));
		phoneET = (EditText) findViewById(ResourceUtil.getIdResIDByName(this, "reginputphone_et"));
		authCodeET = (EditText) findViewById(ResourceUtil.getIdResIDByName(this, "reginput_code_et"));
		findViewById(ResourceUtil.getIdResIDByName(this, "reginput_pwd_et")).setVisibility(View.GONE);
		findViewById(ResourceUtil.getIdResIDByName(this, "reginput2_pwd_et")).setVisibility(View.GONE);
		findViewById(ResourceUtil.getIdResIDByName(this, "tip_reset_tv")).setVisibility(View.GONE);

		Button okBtn = (Button) findViewById(ResourceUtil.getIdResIDByName(this, "regok_btn"));
		okBtn.setText(ResourceUtil.getStringResIDByName(this, "jolo_bind_now"));
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doBindPhone();
			}
		});

		Button fetchCodeBtn = (Button) findViewById(ResourceUtil.getIdResIDByName(this, "fetch_code_btn"));
		fetchCodeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PermissionUtil.getSMSPermission(BindPhoneActivity.this)) {
					fetchAuthCodeUtil.fetchAuthCode(Constants.AUTH_TYPE_BIND_PHONE, phoneET.getText().toString().trim());
				}
			}
		});
		fetchAuthCodeUtil = new FetchAuthCodeUtil(this, fetchCodeBtn, authCodeET);
	}

	private void doBindPhone() {
		phone = phoneET.getText().toString().trim();
		String authCode = authCodeET.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.showToast(this, ResourceUtil.getStringResIDByName(this, "jolo_input_phone"));
			return;
		}
		if (TextUtils.isEmpty(authCode)) {
			ToastUtils.showToast(this, ResourceUtil.getStringResIDByName(this, "jolo_auth_code_none"));
			return;
		}
		if (bindPhoneDataMgr == null) {
			bindPhoneDataMgr = new BindPhoneDataMgr(this, callBack);
		}
		bindPhoneDataMgr.bindPhone(this, JoloAccoutUtil.getUserCode(), phone, authCode);
		CustomWaitingDialog.showWaitDlg(this);
	}

	private DataManagerCallBack callBack = new DataManagerCallBack() {
		@Override
		public void onBack(int what, int arg1, int arg2, Object obj) {
			CustomWaitingDialog.dismissWaitDlg();
			if (what == 100 && obj instanceof AbstractNetData) {
				AbstractNetData data = (AbstractNetData) obj;
				if (data.reponseCode == 200) {
					bindSuccess();
				} else {
					ToastUtils.showToast(BindPhoneActivity.this, data.responseMsg);
				}
			} else {
				ToastUtils.showToast(BindPhoneActivity.this,
						ResourceUtil.getStringResIDByName(BindPhoneActivity.this, "jolo_toast_net_error"));
			}
		}
	};

	private void bindSuccess() {
		UserBean user = JoloAccoutUtil.getCurUser();
		if (user != null) {
			user.bindphone = phone;
			JoloAccoutUtil.updateDataBaseAccount(user, JoloAccount.FLAG_BIND_PHONE, null);
		}
		ToastUtils.showToast(this, "手机绑定成功");
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (fetchAuthCodeUtil != null) {
			fetchAuthCodeUtil.free();
			fetchAuthCodeUtil = null;
		}
		CustomWaitingDialog.dismissWaitDlg();
	}
}
