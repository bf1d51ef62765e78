/*
 * Login screen that checks typed or remembered credentials and sends them through a login data
 * manager, whose callback saves the account and finishes the login. onCreate shows the contact
 * info and logo, wires the account picker list to the username field, and decides whether a
 * companion app exists, which controls the ad image. onResume fills in the last logged-in account
 * and reloads the ad every time the screen returns. The static isCreated flag is shared across
 * instances: it is set by setLoginActivityFlag and cleared when the activity finishes or is
 * destroyed.
 */
package com.pelterel.account.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pelterel.account.JoloAccount;
import com.pelterel.account.adapter.AccoutsListAdapter;
import com.pelterel.account.beans.UserBean;
import com.pelterel.account.constants.Constants;
import com.pelterel.account.net.beans.req.SdkAd;
import com.pelterel.account.net.datasource.login.LoginData;
import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.pelterel.account.ui.datamgr.LoginDataManager;
import com.pelterel.account.ui.dialog.CustomWaitingDialog;
import com.pelterel.account.util.DataStoreUtils;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.account.util.ResourceUtil;
import com.pelterel.account.util.ToastUtils;
import com.pelterel.jolopay.JoloPay;
import com.pelterel.jolopay.utils.CommonPreferences;
import com.tordarex.home.utils.PermissionUtil;

import java.lang.reflect.Field;

public class LoginActivity extends LoginEvtActivity {
	/**
	 * Put in the password field when the chosen account has a remembered password; doLogin spots
	 * this exact text and logs in with the stored password instead.
	 */
	private static final String DEFAULT_PWD_STRING = "dp8#**";
	private static final int REQUEST_ALL = 0;
	/**
	 * Static, so it is shared by every instance and read through hasCreateLoginActivity.
	 */
	private static boolean isCreated = false;
	/**
	 * Mirrors the checkbox; onSuccess reads it to decide whether the password is kept.
	 */
	private boolean isRememberPWD = true;
	private String loginName;
	private LoginDataManager loginDataManager = null;
	/**
	 * Account last picked from the list or restored in onResume; doLogin and the delete listener
	 * compare against it.
	 */
	private JoloAccount chooseAccount;
	private AccoutsListAdapter accountsAdapter;
	private static int contact_type_qq = 1;
	private static int contact_type_wechat = 2;

	private EditText usernameET;
	private EditText passwordET;
	private CheckBox savePwdCBox;
	private ListView accoutLV;
	private ImageView moreAccountIV;
    private ImageView loginAdvIv;//登录广告位
	
	
	private static String[] PERMISSIONS = new String[]{  
		Manifest.permission.READ_EXTERNAL_STORAGE,
		Manifest.permission.WRITE_EXTERNAL_STORAGE,
		Manifest.permission.READ_PHONE_STATE,
	};
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutResIDByName(this, "jolo_activity_login"));
		String tag = getIntent().getStringExtra("direct_register");
		// Opening with direct_register goes straight to registration; the rest of setup still runs
		// so the screen is ready when registration returns.
		if ("direct_register".equals(tag)) {
			doRegister(null);
		}

		//logo和联系电话显示
		View includView = findViewById(ResourceUtil.getIdResIDByName(this, "login_logo"));
		ImageView logoIV = (ImageView) includView.findViewById(ResourceUtil.getIdResIDByName(this, "logo_iv"));
		String logoUrl = (String) CommonPreferences.getData(this, JoloPay.SP_CP_FILE_NAME, "SP_CP_LOGO_URL_KEY", "");
		TextView phoneTV = (TextView) includView.findViewById(ResourceUtil.getIdResIDByName(this, "customer_phone_tv"));
		TextView qqTV = (TextView) includView.findViewById(ResourceUtil.getIdResIDByName(this, "customer_qq_tv"));
		
		String defaultPhone = getString(ResourceUtil.getStringResIDByName(this, "jolo_tel_phone"));
		String defaultQq = getString(ResourceUtil.getStringResIDByName(this, "jolo_tel_qq"));
		String phone = (String) CommonPreferences.getData(this, JoloPay.SP_CP_CONTACT_CONFIG, "SP_CP_PHONE_KEY", defaultPhone);
		String qq = (String) CommonPreferences.getData(this, JoloPay.SP_CP_CONTACT_CONFIG, "SP_CP_QQ_KEY", defaultQq);
		String wechat = (String) CommonPreferences.getData(this, JoloPay.SP_CP_CONTACT_CONFIG, "SP_CP_WECAHT_KEY", "wechat");
		phoneTV.setText(getString(ResourceUtil.getStringResIDByName(this, "jolo_customer_tele"), phone));
		// Type defaults to QQ. Example: type 2 with a stored WeChat id of "abc" shows the WeChat
		// line, but type 2 with the default "wechat" falls back to the QQ line.
		int type = (Integer)CommonPreferences.getData(this, JoloPay.SP_CP_CONTACT_CONFIG, "SP_CP_CONTACT_TYPE_KEY", contact_type_qq);
		if (contact_type_wechat == type && !"wechat".equals(wechat)) {
			qqTV.setText(getString(ResourceUtil.getStringResIDByName(this, "jolo_customer_wechat"), wechat));
		} else {
			qqTV.setText(getString(ResourceUtil.getStringResIDByName(this, "jolo_customer_qq"), qq));
		}
        loginAdvIv = (ImageView) findViewById(ResourceUtil.getIdResIDByName(this,"login_adv_iv"));
		int id = ResourceUtil.getDrawableResIDByName(this, "jolo_login_logo");
		// A logo URL that is empty or fails to load shows the bundled logo drawable instead.
		Glide.with(this).load(logoUrl).error(id).into(logoIV);

		usernameET = (EditText) findViewById(ResourceUtil.getIdResIDByName(this, "login_username_et"));
		// The watcher uses accountsAdapter, accoutLV and moreAccountIV, which are only assigned
		// further down; this holds because it first fires on a text change, which comes after
		// onCreate.
		usernameET.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// filterAccout returns how many saved accounts match the typed text. Any match
				// shows the list and the more button; none hides the list with INVISIBLE, which
				// keeps its layout space.
				int size = accountsAdapter.filterAccout(s.toString());
				if (size > 0) {
					accoutLV.setVisibility(View.VISIBLE);
					moreAccountIV.setVisibility(View.VISIBLE);
				} else {
					accoutLV.setVisibility(View.INVISIBLE);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		passwordET = (EditText) findViewById(ResourceUtil.getIdResIDByName(this, "login_pwd_et"));
        passwordET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's Done action submits; other actions return false so the
                // system handles them.
                if (EditorInfo.IME_ACTION_DONE == actionId) {
                    doLogin(v);
                    handled = true;
                }
                return handled;
            }
        });

	    // Assume a companion app exists, then clear the flag if none of the listed packages is
	    // installed. The first one found is stored in pkg and decides whether the ad is hidden in
	    // onResume.
	    gamecenter = true;
	    if(JoloAccoutUtil.isAppExist(this,"com.socogame.ppc")){
	        pkg = "com.socogame.ppc";
        }else if(JoloAccoutUtil.isAppExist(this,"com.socogame.ppc1")){
	        pkg = "com.socogame.ppc1";
        }else if(JoloAccoutUtil.isAppExist(this,"com.joloplay.gamecenter")){
	        pkg = "com.joloplay.gamecenter";
        }else if(JoloAccoutUtil.isAppExist(this,"com.joloplay.dixintong.gz")){
	        pkg = "com.joloplay.dixintong.gz";
        }else{
            gamecenter = false;
		}
		savePwdCBox = (CheckBox) findViewById(ResourceUtil.getIdResIDByName(this, "savepwd_cb"));
		savePwdCBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					isRememberPWD = true;
				} else {
					isRememberPWD = false;
				}
			}
		});
		accoutLV = (ListView) findViewById(ResourceUtil.getIdResIDByName(this, "accout_lv"));
		// Called by the adapter when an account changes. If it is the selected one, both fields
		// are cleared, and the list and more button are hidden once no saved accounts remain.
		AccoutsListAdapter.AccountUpdateListener accountListener = new AccoutsListAdapter.AccountUpdateListener() {
			@Override
			public void onAccountListener(JoloAccount account) {
				if(account != null && account == chooseAccount) {
					//没有账户的时候不显示框
					usernameET.setText("");
					passwordET.setText("");
					if (JoloAccoutUtil.isEmpty()) {
						moreAccountIV.setVisibility(View.INVISIBLE);
						accoutLV.setVisibility(View.GONE);
					}
				}
			}
		};
		accountsAdapter = new AccoutsListAdapter(getApplicationContext(), accountListener);
		accoutLV.setAdapter(accountsAdapter);
		accoutLV.setVisibility(View.INVISIBLE);
		accoutLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				JoloAccount selAccount = accountsAdapter.getItem(position);
				setSelectAccount(selAccount);
			}
		});
		moreAccountIV = (ImageView) findViewById(ResourceUtil.getIdResIDByName(this, "more_iv"));
		// With no saved accounts the more button starts hidden; the text watcher can show it again
		// once a match appears.
		if (JoloAccoutUtil.isEmpty()) {
			moreAccountIV.setVisibility(View.INVISIBLE);
		}
		moreAccountIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles the list: hides it when shown, otherwise resets the filter to every
				// account before showing it.
				if (accoutLV.isShown()) {
					accoutLV.setVisibility(View.GONE);
				} else {
					accountsAdapter.setAllAcounts();
					accoutLV.setVisibility(View.VISIBLE);
					moreAccountIV.setVisibility(View.VISIBLE);
				}
			}
		});

		findViewById(ResourceUtil.getIdResIDByName(this, "action_bar_LL")).setVisibility(View.GONE);
		checkPermission(this);
		initFloatPermission();
	}
	
	/**
	 * A null account only hides the list. An account without a user returns early and leaves the
	 * list as it is. Otherwise the name is filled in, and the password field gets the marker text
	 * only when the password was remembered.
	 */
	private void setSelectAccount(JoloAccount selAccount) {
		if (selAccount != null) {
			chooseAccount = selAccount;
			UserBean user = chooseAccount.getUser();
			if (user == null) {
				return;
			}
			usernameET.setText(chooseAccount.getLoginStr());
			if (chooseAccount.isRememberPWD()) {
				passwordET.setText(DEFAULT_PWD_STRING);// 只显示有密码
				savePwdCBox.setChecked(true);
			} else {
				savePwdCBox.setChecked(false);
				passwordET.setText("");
			}
			if (chooseAccount.isUnchangePWD()) {
				ToastUtils.showToast(this, ResourceUtil.getStringResIDByName(LoginActivity.this, "jolo_modify_pwd_tip"));
			}
		}
		// Hides the list after a pick so it does not cover the fields.
		accoutLV.setVisibility(View.GONE);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the last account is reselected when returning from registration
		// or other screens.
		setSelectAccount(JoloAccoutUtil.getLastLoginAccount());
        String sdkAdJson = DataStoreUtils.readLocalInfo(this,"login_adv");
        final SdkAd sdkAd = SdkAd.toSdkAd(sdkAdJson);
        String imageUrl = "";
        // Landscape uses the first ad image and portrait the second; any other orientation leaves
        // the URL empty.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            imageUrl =  sdkAd.getSdkAdImgUrl1();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            imageUrl = sdkAd.getSdkAdImgUrl2();
        }
		if(gamecenter){
            loginAdvIv.setVisibility(View.GONE);
        }else{
            // A null validity shows the view without loading an image, 1 shows it and loads the
            // image, and 2 hides it. Any other value keeps the current visibility.
            if(sdkAd.getSdkAdValid() == null){//初始无登录广告
                loginAdvIv.setVisibility(View.VISIBLE);
            }else if (sdkAd.getSdkAdValid() == 1){//有登录广告
                loginAdvIv.setVisibility(View.VISIBLE);
                Glide.with(this).load(imageUrl).into(loginAdvIv);
            }else if(sdkAd.getSdkAdValid() == 2){//隐藏登录广告
                loginAdvIv.setVisibility(View.INVISIBLE);
            }

        }
        // sdkAd is final so the click handler can read it. Its download URL is opened when
        // present, otherwise a fixed page is opened.
        loginAdvIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(sdkAd.getSdkAdDownloadUrl())){
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(sdkAd.getSdkAdDownloadUrl()));
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://gamecenter.example/page?id=gc"));
                    startActivity(intent);
                }
            }
        });
	}
	
	
    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            isCreated = false; // 游戏在本页销毁前就收到结果, 取消登录时可再打开
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        isCreated = false;
    }


    /**
     * Clearing the username also runs the text watcher with empty text.
     */
    public void onClear(View v) {
		usernameET.setText("");
	}
	
	/**
	 * Opens the phone flow in reset-password mode.
	 */
	public void forgetPwd(View v) {
		Intent intent = new Intent(this, RegisterPhoneActivity.class);
		intent.putExtra(RegisterPhoneActivity.AUTH_TYPE, RegisterPhoneActivity.AUTH_TYPE_RESET_PWD);
		startActivity(intent);
	}
	
	/**
	 * Launches the companion package found in onCreate in a new task.
	 */
	private View.OnClickListener moregameListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent  = getPackageManager().getLaunchIntentForPackage(pkg);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	};
	private String pkg;
	private boolean gamecenter;

	/**
	 * Checks run in order. First the remembered-password path: the marker text is in the field, an
	 * account is chosen and the typed name matches it. That path skips the length checks because
	 * the real password is never shown. Otherwise the name and then the password must reach their
	 * minimum lengths before a normal login.
	 */
	public void doLogin(View v) {
		loginName = usernameET.getText().toString();
		String pwd = passwordET.getText().toString();
		
		// The manager is created once and reused on later attempts.
		if (loginDataManager == null) {
			loginDataManager = new LoginDataManager(uiCallBack);
		}
		if (DEFAULT_PWD_STRING.equals(pwd) && (chooseAccount != null) && loginName.equals(chooseAccount.getLoginStr())) {
			loginDataManager.doRememberPwdLogin(loginName, chooseAccount.getUser().password);
			CustomWaitingDialog.showWaitDlg(this);
		} else if (loginName.length() < Constants.USERNAME_MIN_LEN) {
			ToastUtils.showToast(this, ResourceUtil.getStringResIDByName(this, "jolo_login_toast_uname_input_error"));
		} else if (pwd.length() < Constants.PASSWORD_MIN_LEN) {
			ToastUtils.showToast(this, ResourceUtil.getStringResIDByName(this, "jolo_login_toast_pwd_input_error"));
		} else {
			loginDataManager.doLogin(loginName, pwd);
			CustomWaitingDialog.showWaitDlg(this);
		}
	}
	
	public void findPwd(View v) {
		Intent intent = new Intent(this, ModifyPwdActivity.class);
		startActivity(intent);
	}
	
	public void doRegister(View v) {
		Intent intent = new Intent(this, RegisterOptionActivity.class);
		startActivityForResult(intent, Constants.REQUEST_CODE_REGISTER);
	}
	
	/**
	 * 100 goes to onSuccess and 110 to onFailed. The waiting dialog is dismissed for every code,
	 * including unknown ones.
	 */
	private DataManagerCallBack uiCallBack = new DataManagerCallBack() {
		@Override
		public void onBack(int what, int arg1, int arg2, Object obj) {
			switch (what) {
			case 100: 
				onSuccess((LoginData)obj);
				break;
			case 110: 
				onFailed();
				break;
			default:
				break;
			}
			CustomWaitingDialog.dismissWaitDlg();
		}
	};

	public static void setLoginActivityFlag() {
		isCreated = true;
	}

	public static boolean hasCreateLoginActivity() {
		return isCreated;
	}

	/**
	 * 200 with a user saves the account and finishes; 200 without a user shows the network error.
	 * 90030002 and 90030004 show the username and password error toasts.
	 */
	public void onSuccess(LoginData data) {
		int respCode = data.reponseCode;
		switch (respCode) {
			case 200:
				UserBean user = data.user;
				if (user != null) {
					// Bit 1 marks a remembered password. Example: checked gives flag 0|1 = 1;
					// unchecked leaves 0 and nulls the password before it is saved.
					int flag = 0;
					if (isRememberPWD) {
						flag = flag | 1;
					} else {//如果不记住密码，则置空
						user.password = null;
					}
					// loginName was captured in doLogin, so the name that was typed is saved, not
					// what is in the field now.
					JoloAccoutUtil.updateCurUserInfo(data.user, flag, loginName);
					loginDone(data);
				} else {
					ToastUtils.showToast(LoginActivity.this, ResourceUtil.getStringResIDByName(this, "jolo_toast_net_error"));
				}
				break;
			case 90030002:
				ToastUtils.showToast(LoginActivity.this, ResourceUtil.getStringResIDByName(this, "jolo_login_toast_uname_error"));
				break;
			case 90030004:
				ToastUtils.showToast(LoginActivity.this, ResourceUtil.getStringResIDByName(this, "jolo_login_toast_pwd_error"));
				break;
		}
	}
	
	private void onFailed() {
		ToastUtils.showToast(LoginActivity.this, ResourceUtil.getStringResIDByName(this, "jolo_toast_net_error"));
	}

	/**
	 * Runtime permissions only exist from API 23. Below that nothing is requested and the manifest
	 * grants apply.
	 */
	@SuppressLint("NewApi")
	private  void checkPermission(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Requests the whole set whenever any one of them is missing.
			if (!PermissionUtil.hasSelfPermission(activity, PERMISSIONS)) {
				activity.requestPermissions(PERMISSIONS, REQUEST_ALL);
			}
		}
	}

	@SuppressLint("NewApi")
	private void initFloatPermission(){
		// The stored flag makes the overlay prompt appear at most once, because it is saved as
		// true at the end whatever happens.
		Boolean isSetting = (Boolean) CommonPreferences.getData(this, JoloPay.SP_ISFLOAT, JoloPay.SP_ISFLOAT_KEY, false);

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && !isSetting) {
			if (!android.provider.Settings.canDrawOverlays(this)) {
				try {
					// The settings action name is read by reflection; a lookup or launch failure
					// shows a toast asking the user to set it by hand.
					Field field = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
					Intent intent = new Intent(field.get(null).toString());
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The package: URI opens the overlay setting for this app.
					intent.setData(Uri.parse("package:" + getPackageName()));
					startActivity(intent);
				} catch (Exception e) {
					Toast.makeText(this, "进入设置页面失败，请手动设置", Toast.LENGTH_LONG).show();
				}
			}
		}
		// Saved even when the settings page was not opened or failed, so the prompt is never shown
		// again.
		CommonPreferences.saveData(this, JoloPay.SP_ISFLOAT, JoloPay.SP_ISFLOAT_KEY, true);
	}
}
