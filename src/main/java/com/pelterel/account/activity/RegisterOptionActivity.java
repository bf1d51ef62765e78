/*
 * Offers three registration routes, phone, normal and fast, gated by the agreement checkbox whose
 * state is mirrored into isAgree. Phone and normal registration start other activities for result
 * with REQUEST_CODE_REGISTER, and a RESULT_OK return makes onActivityResult show the real-name
 * prompt for the returned user name. Fast registration calls RegisterDataManager.doRegisterAuto
 * directly, spaced at least 90 seconds apart by a timestamp kept in local storage, and its reply
 * goes through dataMgrCallBack to onSuccess. The real-name prompt is a ConfirmDlg whose click
 * either finishes this activity or opens UserAuthActivity; onDestroy dismisses it.
 */
package com.pelterel.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.pelterel.account.JoloAccount;
import com.pelterel.account.actionBar.ActionBarActivity;
import com.pelterel.account.beans.UserBean;
import com.pelterel.account.constants.Constants;
import com.pelterel.account.net.datasource.register.RegisterData;
import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.pelterel.account.ui.datamgr.RegisterDataManager;
import com.pelterel.account.ui.dialog.ConfirmDlg;
import com.pelterel.account.ui.dialog.CustomWaitingDialog;
import com.pelterel.account.util.DataStoreUtils;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.account.util.ResourceUtil;
import com.pelterel.account.util.ToastUtils;

/**
 * 选择注册方式
 */
public class RegisterOptionActivity extends ActionBarActivity {

	/**
	 * Extra key shared with NormalRegisterActivity, which puts the registered user name under it
	 * in its result intent.
	 */
	public static final String USERNAME_KEY = "username_key";
	/**
	 * Resource ids of the three buttons, looked up by name in onCreate and compared with the
	 * clicked view's id.
	 */
	private int phoneRegId, normalRegId, fastRegId;
	private CheckBox protocolCB;
	/**
	 * Starts true, so registration is allowed until the checkbox is changed; from then on it
	 * follows the checked state.
	 */
	private boolean isAgree = true;
	private int joloTitleLL;

	private View.OnClickListener onRegisterBtnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Without agreement every button only shows the rule toast; a clicked id matching none
			// of the three does nothing.
			if (!isAgree) {
				ToastUtils.showToast(
						RegisterOptionActivity.this,
						ResourceUtil.getStringResIDByName(
								RegisterOptionActivity.this,
								"jolo_register_user_rule"));
			} else {
				int vId = v.getId();
				if (phoneRegId == vId) {
					doRegisterByPhone();
				} else if (normalRegId == vId) {
					doNormalRegister();
				} else if (fastRegId == vId) {
					doFastRegister();
				}
			}
		}
	};

	private ConfirmDlg realNameDlg;
	private RegisterDataManager registerDataManager;

	/**
	 * Code 100 hands the RegisterData to onSuccess, other codes show a toast, and the waiting
	 * dialog from doFastRegister is dismissed after every branch.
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
						RegisterOptionActivity.this,
						ResourceUtil.getStringResIDByName(
								RegisterOptionActivity.this,
								"jolo_toast_net_error"));
				break;
			default:
				if (obj instanceof String) {
					String error = (String) obj;
					ToastUtils.showToast(RegisterOptionActivity.this, error);
				} else {
					ToastUtils.showToast(
							RegisterOptionActivity.this,
							ResourceUtil.getStringResIDByName(
									RegisterOptionActivity.this,
									"jolo_toast_net_error"));
				}
				break;
			}
			// 关闭等待对话框
			CustomWaitingDialog.dismissWaitDlg();
		}
	};

	/**
	 * On a 200 response only the registerType 1 case with a visible password equal to the user
	 * name acts; other 200 responses with a user leave without toast or storage.
	 */
	public void onSuccess(RegisterData registerData) {
		switch (registerData.reponseCode) {
		case 200:
			UserBean user = registerData.user;
			if (user == null || isFinishing()) {
				ToastUtils.showToast(this, ResourceUtil.getStringResIDByName(
						this, "jolo_toast_unknow_error"));
				break;
			}
			int flag = 0;
			if (registerData.registerType == 1) {
				if (registerData.visiblePassword != null
						&& registerData.visiblePassword
								.equals(user.userName)) {
					// FLAG_UNCHANGE_PWD is OR-ed into the stored flags, and the current time is
					// saved as LAST_AUTO_REGISTER so doFastRegister can space out later attempts.
					flag = flag | JoloAccount.FLAG_UNCHANGE_PWD;
					DataStoreUtils.saveLocalInfo(this, DataStoreUtils.LAST_AUTO_REGISTER,
							String.valueOf(System.currentTimeMillis()));
					// The success text, user name and real-name tip are joined, parsed as HTML and
					// flattened back to plain text for the dialog.
					CharSequence content = Html
							.fromHtml(getString(ResourceUtil
									.getStringResIDByName(this, "jolo_suc_fast_reg"))
									+ user.userName
									+ getString(ResourceUtil
											.getStringResIDByName(this,
													"jolo_realname_tip")));
					showRealNameTip(content.toString(), user.userName);
					JoloAccoutUtil.updateDataBaseAccount(user, flag,
							user.userName);

					break;
				}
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

	/**
	 * A null content falls back to the generic real-name tip, as used after normal or phone
	 * registration returns. The listener tells clicks apart by the view's tag: a tag equal to the
	 * next label finishes this activity, any other tag opens UserAuthActivity with the user name
	 * and dismisses the dialog.
	 */
	private void showRealNameTip(String content, final String userName) {
		String s = content == null ? getString(ResourceUtil
				.getStringResIDByName(this, "jolo_realname_register_tip"))
				: content;
		final String nextStr = getString(ResourceUtil.getStringResIDByName(
				this, "jolo_realname_next"));
		View.OnClickListener linstener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String tag = (String) v.getTag();

				if (nextStr != null && nextStr.equals(tag)) {
					finish();
				} else {
					Intent intent = new Intent(RegisterOptionActivity.this,
							UserAuthActivity.class);
					intent.putExtra(UserAuthActivity.AUTH_USERNAME_KEY, userName);
					startActivity(intent);
					realNameDlg.dismissConfirmDlg();
				}
			}
		};
		// Each call replaces the field with a new dialog, so onDestroy dismisses only the most
		// recent one.
		realNameDlg = new ConfirmDlg(this);
		realNameDlg.showConfirmDlg(s, nextStr, null, linstener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutResIDByName(this,
				"jolo_activity_register_options"));

		joloTitleLL = ResourceUtil.getIdResIDByName(this, "ll_jolo_title");
		findViewById(joloTitleLL).setVisibility(View.VISIBLE);

		phoneRegId = ResourceUtil.getIdResIDByName(this, "register_phone_btn");
		findViewById(phoneRegId).setOnClickListener(
				onRegisterBtnClickListener);

		normalRegId = ResourceUtil.getIdResIDByName(this, "register_n_btn");
		findViewById(normalRegId).setOnClickListener(
				onRegisterBtnClickListener);

		fastRegId = ResourceUtil.getIdResIDByName(this, "register_fast_btn");
		findViewById(fastRegId).setOnClickListener(
				onRegisterBtnClickListener);

		protocolCB = (CheckBox) findViewById(ResourceUtil.getIdResIDByName(
				this, "register_agree_checkbox"));
		protocolCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					isAgree = true;
				} else {
					isAgree = false;
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK with REQUEST_CODE_REGISTER shows the prompt, with the user name taken
		// from the returned intent under USERNAME_KEY.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case Constants.REQUEST_CODE_REGISTER:
				showRealNameTip(null, data.getStringExtra(USERNAME_KEY));
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (realNameDlg != null) {
			realNameDlg.dismissConfirmDlg();
		}
		super.onDestroy();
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

	/**
	 * 快速注册
	 */
	private void doFastRegister() {
		long lastRegTime = 0;
		// A missing or non-numeric stored value leaves lastRegTime at 0, which counts as no
		// earlier fast registration.
		String lastReg = DataStoreUtils.readLocalInfo(this, DataStoreUtils.LAST_AUTO_REGISTER);
		try {
			lastRegTime = Long.valueOf(lastReg);
		} catch (Exception e) {
			// 没有有效记录时按未注册过处理
		}

		// Example: a record 60000 ms old gives 60000 < 90000 and shows the too-frequent toast; one
		// 95000 ms old lets the request go out.
		if (lastRegTime != 0
				&& (System.currentTimeMillis() - lastRegTime) < 90000) {
			ToastUtils.showToast(
					this,
					ResourceUtil.getStringResIDByName(this,
							"jolo_fast_reg_too_more"));
		} else {
			if (registerDataManager == null) {
				registerDataManager = new RegisterDataManager(dataMgrCallBack);
			}

			// The reply arrives in dataMgrCallBack, which dismisses this waiting dialog.
			registerDataManager.doRegisterAuto();
			CustomWaitingDialog.showWaitDlg(this);
		}
	}

	public void doNormalRegister() {
		Intent intent = new Intent(RegisterOptionActivity.this,
				NormalRegisterActivity.class);
		// A successful NormalRegisterActivity returns the user name with RESULT_OK, which triggers
		// the real-name prompt in onActivityResult.
		startActivityForResult(intent, Constants.REQUEST_CODE_REGISTER);
	}

	public void doRegisterByPhone() {
		Intent intent = new Intent(RegisterOptionActivity.this,
				RegisterPhoneActivity.class);
		intent.putExtra(RegisterPhoneActivity.AUTH_TYPE, RegisterPhoneActivity.AUTH_TYPE_REGISTER);
		// Shares REQUEST_CODE_REGISTER with normal registration, so onActivityResult treats both
		// successes alike.
		startActivityForResult(intent, Constants.REQUEST_CODE_REGISTER);
	}

}
