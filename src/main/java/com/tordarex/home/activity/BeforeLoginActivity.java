/*
 * Runs the account screen that opens before the game starts. onCreate starts an automatic login
 * with the remembered account, fills the contact lines from stored preferences and schedules a
 * promo dialog. It also checks whether one of several game-center packages is installed; onResume
 * uses that result to hide the login banner. Login replies come through uiCallBack to onSuccess or
 * onFailed. A successful login requests the usable ticket count and may stop at a real-name prompt
 * before the account result is set. onActivityResult uses the request code and curLoginData to
 * decide whether to pass a child screen's result back and finish.
 */
package com.tordarex.home.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pelterel.account.JoloAccount;
import com.pelterel.account.activity.BindPhoneActivity;
import com.pelterel.account.activity.LoginActivity;
import com.pelterel.account.activity.UserAuthActivity;
import com.pelterel.account.beans.UserBean;
import com.pelterel.account.constants.Constants;
import com.pelterel.account.net.AbstractNetData;
import com.pelterel.account.net.beans.SdkAdvInfo;
import com.pelterel.account.net.beans.WebGameAd;
import com.pelterel.account.net.beans.req.SdkAd;
import com.pelterel.account.net.datasource.login.LoginData;
import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.pelterel.account.ui.datamgr.JLSDKAdvInfoDataMgr;
import com.pelterel.account.ui.datamgr.JLSDKParamsDataMgr;
import com.pelterel.account.ui.datamgr.LoginDataManager;
import com.pelterel.account.ui.dialog.ConfirmDlg;
import com.pelterel.account.ui.dialog.CustomWaitingDialog;
import com.pelterel.account.ui.dialog.JoloAdvDlg;
import com.pelterel.account.util.DataStoreUtils;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.account.util.ResourceUtil;
import com.pelterel.account.util.ToastUtils;
import com.pelterel.jolopay.JoloPay;
import com.pelterel.jolopay.utils.CommonPreferences;
import com.pelterel.sdk.TordaRex;
import com.tordarex.home.bean.TicketNumberData;
import com.tordarex.home.datamgr.TicketUsableMgr;
import com.tordarex.home.utils.CommonUtils;
import com.tordarex.home.utils.SaveDataBeanMgr;

import java.lang.reflect.Field;

public class BeforeLoginActivity extends Activity {
	/**
	 * This is a local-storage key. Once it is saved as "true", loginDone treats the bind-phone
	 * check as passed on later logins.
	 */
	protected static final String BIND_PHONE_NOT_TIP_AGAIN = "not_bind_again";
	public static final String DIRECT_REGISTER = "direct_register";
	public static final String FROM_FLAG_OPTION = "from";
	/**
	 * True when one of the checked packages is installed; pkg then holds that package's name, and
	 * the banner is hidden.
	 */
	private boolean gamecenter;
	/**
	 * Message code that makes advHandler call showADV. Code 200 is also handled there and finishes
	 * the screen.
	 */
	private static final int FROM_ADV = 0;
	private TextView joloAutoLoginAccountTv;
	/**
	 * Set by setLoginActivityFlag and cleared in onDestroy. Because it is static, it is shared by
	 * every instance in the process.
	 */
	private static boolean isCreated = false;
	/**
	 * Contact-type values compared with the stored SP_CP_CONTACT_TYPE_KEY. The QQ value is also
	 * the default when no type is stored.
	 */
	private static int contact_type_qq = 1;
	private static int contact_type_wechat = 2;
	private ImageView loginAdvIv;
	private String customerPhone;
    private String loginName;
    private LoginDataManager loginDataManager;
    /**
     * Set only when the user picks "real-name now". onActivityResult uses a non-null value to tell
     * an auth result apart from a plain login result.
     */
    private LoginData curLoginData;//实名制触发的LoginData
	public static void setLoginActivityFlag(){
		isCreated = true;
	}
	public static boolean hasCreateLoginActivity(){
		return isCreated;
	}

	private ConfirmDlg realNameDlg;
	private TicketUsableMgr ticketUsableMgr;
    /**
     * Set in loginDone before the real-name check, so myAccountCenter opens even while that prompt
     * is still showing.
     */
    private boolean isLoginSuccess = false;
	@SuppressLint("HandlerLeak")
	private Handler advHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FROM_ADV:
				showADV();
				break;
			case 200:         //登录成功
				finish();
				break;
			default:
				break;
			}
			
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutResIDByName(this, "jolo_activity_before_login"));
		// Only starts the login; the reply comes later through uiCallBack, after the views below
		// are bound.
		doLogin();  // 用户自动登录
		initAutoLoginTV();
		//修改联系我们标题
		TextView titleTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(this, "title_tv"));
		String defaultCPname = getString(ResourceUtil.getStringResIDByName(this, "jolo_cp_name"));
		// Falls back to the packaged name string when no name was stored.
		String title = (String) CommonPreferences.getData(this, JoloPay.SP_CP_FILE_NAME, "SP_CP_NAME_KEY", defaultCPname);
		titleTV.setText(title);
		//修改联系我们
		TextView phoneTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(this, "customer_phone_tv"));
		TextView qqTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(this, "customer_qq_tv"));
		String defaultPhone = getString(ResourceUtil.getStringResIDByName(this, "jolo_tel_phone"));
		String defaultQq = getString(ResourceUtil.getStringResIDByName(this, "jolo_tel_qq"));
		String phone = (String) CommonPreferences.getData(this, JoloPay.SP_CP_CONTACT_CONFIG, "SP_CP_PHONE_KEY", defaultPhone);
		String qq = (String) CommonPreferences.getData(this, JoloPay.SP_CP_CONTACT_CONFIG, "SP_CP_QQ_KEY", defaultQq);
		// "wechat" works as a marker default. The WeChat line is shown only if a real value has
		// replaced it.
		String wechat = (String) CommonPreferences.getData(this, JoloPay.SP_CP_CONTACT_CONFIG, "SP_CP_WECAHT_KEY", "wechat");
		phoneTV.setText(getString(ResourceUtil.getStringResIDByName(this, "jolo_customer_tele"), phone));
		// For example, stored type 2 with wechat "abc" shows the WeChat line, while type 2 with
		// nothing stored falls back to the QQ line.
		int type = (Integer) CommonPreferences.getData(this, JoloPay.SP_CP_CONTACT_CONFIG, "SP_CP_CONTACT_TYPE_KEY", contact_type_qq);
		if (contact_type_wechat == type && !"wechat".equals(wechat)) {
			qqTV.setText(getString(ResourceUtil.getStringResIDByName(this, "jolo_customer_wechat"), wechat));
		} else {
			qqTV.setText(getString(ResourceUtil.getStringResIDByName(this, "jolo_customer_qq"), qq));
		}
		
		// Reads back the formatted phone label. doCallCustomerPhone later cuts it at the first
		// colon.
		customerPhone = ((TextView)findViewById(ResourceUtil.getIdResIDByName(this, "customer_phone_tv"))).getText().toString().trim();
        advHandler.sendEmptyMessageDelayed(FROM_ADV, 800);
        loginAdvIv = (ImageView) findViewById(ResourceUtil.getIdResIDByName(this, "before_login_adv_iv"));
		gamecenter = true;
		// Packages are tested in order, and the first installed one wins.
		if (JoloAccoutUtil.isAppExist(this,"com.socogame.ppc")) {
           pkg = "com.socogame.ppc";
		 }else if(JoloAccoutUtil.isAppExist(this,"com.socogame.ppc1")){
			pkg = "com.socogame.ppc1";
		 }else if(JoloAccoutUtil.isAppExist(this,"com.joloplay.gamecenter")){
			pkg = "com.joloplay.gamecenter";
		 }else if(JoloAccoutUtil.isAppExist(this,"com.joloplay.dixintong.gz")){
           pkg = "com.joloplay.dixintong.gz";
		 }else {
		   gamecenter = false;
         }
        initFloatPermission();
	}

	private void initAutoLoginTV() {
		// Without an account that has a user and a remembered password, the login screen opens
		// instead of showing an account name.
		JoloAccount account = JoloAccoutUtil.getLastLoginAccount();
		if(account == null ||  account.getUser() == null || !account.isRememberPWD()){
			doChangeAccount();// 自动调用切换账号
		}else{
			joloAutoLoginAccountTv= (TextView) findViewById(ResourceUtil.getIdResIDByName(this, "jolo_auto_login_account_tv"));
			joloAutoLoginAccountTv.setText(JoloAccoutUtil.getLastLoginAccount().getUser().userName);
		}
	}
	
	/**
	 * Without a session id, the user is told to log in first and the login is retried; with one,
	 * the screen closes.
	 */
	public void enterGame(View view){
			if (TextUtils.isEmpty(JoloAccoutUtil.getSessionId())) {
				CommonUtils.showSingleToast(this, ResourceUtil.getStringResIDByName(this, "jolo_please_login_success_first"));
				doLogin();
			}else{
				finish();
			}
	}
	
	/**
	 * With no stored account, the SDK login flow starts. With a stored user and a remembered
	 * password, a background login runs and a waiting dialog stays up until uiCallBack closes it.
	 * Any other stored account does nothing here.
	 */
	private void doLogin(){
		JoloAccount account = JoloAccoutUtil.getLastLoginAccount();
		if(account == null){
			TordaRex.login(this);
		}else{
			UserBean curLoginUser = account.getUser();
			if(curLoginUser != null &&  account.isRememberPWD()){// 判断是否是自动登陆
				loginName = curLoginUser.userName;
				// Created once and reused on later retries, so every reply goes to the same
				// uiCallBack.
				if(loginDataManager == null){
					loginDataManager = new LoginDataManager(uiCallBack);
				}
				loginDataManager.doRememberPwdLogin(account.getLoginStr(), curLoginUser.password);
				CustomWaitingDialog.showWaitDlg(this);
			}
		}
	}
	

	
	/**
	 * Action 100 passes the reply to onSuccess as LoginData, and 110 goes to onFailed. The waiting
	 * dialog is dismissed for every action, including ones that match neither case.
	 */
	private DataManagerCallBack uiCallBack = new DataManagerCallBack() {
		public void onBack(int action, int requesId, int statusCode,
				 Object responseObj) {
			switch (action) {
 				case 100:
 					onSuccess((LoginData)responseObj);
					break;
 				case 110:
 					onFailed();
					break;
				
			}
			
			CustomWaitingDialog.dismissWaitDlg();
		}
	};
	

	/**
	 * 获取网络数据成功
	 * @param responseObj
	 */
	
	public void onSuccess(LoginData responseObj) {
		// Only code 200 with a user counts as logged in. Code 200 without a user opens the login
		// screen after one second. The two error codes listed below only show a toast, and any
		// other code does nothing.
		UserBean user = null;
		switch (responseObj.reponseCode) {
		case 200:       			  //网络请求成功
			user = responseObj.user;
			if (user != null) {
				JoloAccoutUtil.updateCurUserInfo(responseObj.user, 0, loginName);
				loginDone(responseObj);
			}else{
				// onPause removes this runnable, so leaving the screen within the second cancels
				// the jump.
				handler.postDelayed(goNextUiRunnable, 1000);
				CommonUtils.showSingleToast(this, ResourceUtil.getStringResIDByName(this, "jolo_login_toast_pwd_error"));
			}
			break;
		case 90030002:   //用户名不存在
			ToastUtils.showToast(this, ResourceUtil.getStringResIDByName(this, "jolo_login_toast_uname_error"));
			break;
		case 90030004:       //密码错误
			ToastUtils.showToast(this, ResourceUtil.getStringResIDByName(this, "jolo_login_toast_pwd_error"));
			break;
		}
		
	}
	
	private void loginDone(LoginData loginData){
		
		// The shared ticket total changes only when the action is 100 and the object is net data;
		// that object is then cast to TicketNumberData.
		DataManagerCallBack ticketCallback = new DataManagerCallBack() {
			@Override
			public void onBack(int action, int requesId, int statusCode, Object object) {
				if (action == 100 && object instanceof AbstractNetData) {
					TicketNumberData data = (TicketNumberData) object;
					SaveDataBeanMgr.getInstance().mAbleTicketTotal = data.totalNumber;
				}
			}
		};

		if (ticketUsableMgr == null) {
			ticketUsableMgr = new TicketUsableMgr(ticketCallback);
		}
		// The ticket request is sent before the real-name check, so it runs even when the prompt
		// interrupts the login.
		ticketUsableMgr.request();


		isLoginSuccess = true;
		// A realnameType of 2 or 3 hands off to the real-name prompt, which then sets the result.
		// Any other type sets the result right here.
		UserBean userBean = loginData.user;
		// 未完成实名认证时提示
		if(3 == userBean.realnameType
				|| 2 == userBean.realnameType){
			showRealNameTip(userBean.userName,loginData);
			return;
		}


		JoloAccoutUtil.setActivityResult(this, loginData.user,loginData.gameSignature,loginData.gameSignatureInfo);

		// The success toast appears only when a phone is bound or the skip flag was saved;
		// otherwise the result is set without it.
		String val = DataStoreUtils.readLocalInfo(BeforeLoginActivity.this, BeforeLoginActivity.BIND_PHONE_NOT_TIP_AGAIN);
		if(!TextUtils.isEmpty(userBean.bindphone) || "true".equals(val)){
			loginSucessFinish();
		}

	}
	/**
	 * 未完成实名注册的提示
	 */
	private void showRealNameTip(final String userName,final LoginData data) {
		// Each button's label is also its tag, and the listener compares the tag with
		// realNameNowStr to tell the two buttons apart.
		final String realNameNowStr = getString(ResourceUtil.getStringResIDByName(this, "jolo_realname_now"));
		final String nextStr = getString(ResourceUtil.getStringResIDByName(this,"jolo_bind_next"));
		String content = getString(ResourceUtil.getStringResIDByName(this, "jolo_realname_login_tip"));
		View.OnClickListener linstener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String tag = (String) v.getTag();
				if(realNameNowStr !=null && realNameNowStr.equals(tag)){//立即实名
					// Kept so onActivityResult can return this login once the auth screen closes,
					// whatever its outcome.
					curLoginData = data;
					Intent intent = new Intent(BeforeLoginActivity.this,UserAuthActivity.class);
					intent.putExtra("AUTH_USERNAME_KEY", userName);
					startActivityForResult(intent, Constants.REQUEST_CODE_USER_AUTH);
					realNameDlg.dismissConfirmDlg();
				}else{
					JoloAccoutUtil.setActivityResult(BeforeLoginActivity.this, data.user,data.gameSignature,data.gameSignatureInfo);
					// Choosing "later" also saves the skip flag, so loginDone takes the toast
					// branch on later logins.
					DataStoreUtils.saveLocalInfo(BeforeLoginActivity.this,BIND_PHONE_NOT_TIP_AGAIN,"true");
					realNameDlg.dismissConfirmDlg();
					loginSucessFinish();
				}
			}
		};

		realNameDlg = new ConfirmDlg(BeforeLoginActivity.this);
		realNameDlg.showConfirmDlg(content,realNameNowStr,nextStr,linstener);
	}

	
	private void loginSucessFinish(){
		CommonUtils.showSingleToast(this, ResourceUtil.getStringResIDByName(this, "jolo_login_toast_success"));
	}
	
	private Handler handler = new Handler();
	/**
	 * Opens the full login screen with request code 103, the same code doChangeAccount uses.
	 */
	private Runnable goNextUiRunnable = new Runnable() {
		@Override
		public void run() {
			
				Intent  intent = new Intent(BeforeLoginActivity.this,LoginActivity.class);
				startActivityForResult(intent, 103);
		}
	};
	private String pkg;
	
	@Override
	protected void onResume() {
		super.onResume();
		String localInfo = DataStoreUtils.readLocalInfo(this, "login_adv");
		final SdkAd sdkAd = SdkAd.toSdkAd(localInfo);
		String imageUrl = "";
		// When a game center is installed, the banner is hidden. Otherwise it is shown when the
		// stored validity is unset or 1 and made invisible when it is 2. Any other value leaves
		// the layout's visibility.
		if (gamecenter) {
			loginAdvIv.setVisibility(View.GONE);
		}else {
			if (sdkAd.getSdkAdValid()==null) {
				loginAdvIv.setVisibility(View.VISIBLE);
			}else {
				if (sdkAd.getSdkAdValid()==1) {
					loginAdvIv.setVisibility(View.VISIBLE);
					Glide.with(this).load(imageUrl).into(loginAdvIv);
				}else if (sdkAd.getSdkAdValid()==2) {
					loginAdvIv.setVisibility(View.INVISIBLE);
				}
			}
		}
		
		
		// A click opens the stored download URL in a viewer app, or a fixed page when no URL is
		// stored.
		loginAdvIv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(sdkAd.getSdkAdDownloadUrl())){
					Intent intent = new Intent(Intent.ACTION_VIEW);    
					intent.setData(Uri.parse(sdkAd.getSdkAdDownloadUrl()));    
					BeforeLoginActivity.this.startActivity(intent);
				}else {
					Intent intent = new Intent(Intent.ACTION_VIEW);    
					intent.setData(Uri.parse("http://service.download.example/page?id=gc"));    
					BeforeLoginActivity.this.startActivity(intent);  
				}
				
			}
		});
	}
	
	@Override
	protected void onPause() {
		// Cancels a pending jump to the login screen so it cannot start while this screen is
		// paused.
		handler.removeCallbacks(goNextUiRunnable);
		super.onPause();
	}
	
	
	
	private void onFailed() {
		handler.postDelayed(goNextUiRunnable, 1000);
		CommonUtils.showSingleToast(this, ResourceUtil.getStringResIDByName(this, "jolo_toast_net_error"));
	}
	
	/**
	 * The account center opens, and this screen closes, only after onSuccess reached loginDone;
	 * otherwise the login is retried.
	 */
	public void myAccountCenter(View view){
		if (isLoginSuccess) {
            Intent intent = new Intent(this,PersonalCentraMainActivity.class);
			startActivity(intent);
			finish();
		}else {
			doLogin();
			CommonUtils.showSingleToast(this, ResourceUtil.getStringResIDByName(this, "jolo_please_login_success_first"));
		}
	}
	
	public void changeAccount(View view){
		doChangeAccount();
	}
	public void doChangeAccount(){
		
	   // The static flag on LoginActivity stops a second login screen from opening while one is
	   // marked as created.
	   if(!LoginActivity.hasCreateLoginActivity()){
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra(FROM_FLAG_OPTION, true);
		startActivityForResult(intent, 103);
		LoginActivity.setLoginActivityFlag();
	  }
	}
	public void bindPhone(View view){
		JoloAccount account = JoloAccoutUtil.getLastLoginAccount();
		if(account == null){
			doLogin();
			CommonUtils.showSingleToast(this, ResourceUtil.getStringResIDByName(this, "jolo_please_login_success_first"));
		}else{
			// Flag 4, or a login string that is a phone number, counts as already bound, so no
			// bind screen opens.
			if(account.getFlag()== 4 || JoloAccoutUtil.isMobileAccount(account.getLoginStr())){
				CommonUtils.showSingleToast(this, ResourceUtil.getStringResIDByName(this, "jolo_has_bind_phone"));
			}else{

				// Refreshes the current user from the stored account before its bindphone field is
				// read.
				JoloAccoutUtil.updateCurUserInfo(account.getUser(), 0, loginName);
				UserBean curUser = JoloAccoutUtil.getCurUser();
				if(curUser.bindphone ==null || TextUtils.isEmpty(curUser.bindphone)){
					Intent intent = new Intent(this,BindPhoneActivity.class);
					startActivityForResult(intent, Constants.REQUEST_CODE_BIND_PHONE);
					finish();
				}else{
					CommonUtils.showSingleToast(this, ""+getText(ResourceUtil.getStringResIDByName(this, "cur_phone_has_bind")));
				}
			}
		}
	}
	
	public void registerAccount(View view){
		Intent intent = new Intent(this,LoginActivity.class);
		intent.putExtra(DIRECT_REGISTER, DIRECT_REGISTER);
		startActivityForResult(intent, Constants.REQUEST_CODE_REGISTER);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// && binds tighter than ||, so this branch needs RESULT_OK together with either request
		// 103 and no curLoginData, or the SDK account code. For example, request 103 with
		// curLoginData set skips to the next branch.
		if ((requestCode == 103 && curLoginData == null || requestCode == TordaRex.ACCOUNT_REQUESTCODE)
				&& resultCode == Activity.RESULT_OK) {
			//resultCode 为登录成功或者是注册成功(103 且有实名制触发的LoginData时为实名认证的结果)
			setResult(Activity.RESULT_OK, data);
			finish();
		}else if (resultCode == RESULT_OK) {
			if (Constants.REQUEST_CODE_REGISTER == requestCode) {
				setResult(Activity.RESULT_OK, data);//返回上一级给CP
			}else if (Constants.REQUEST_CODE_USER_AUTH == requestCode) {
				if(data != null){
					// When the extra is missing, the default of 3 takes the else branch and the
					// saved login result is returned.
					int authType = data.getIntExtra(UserAuthActivity.USER_AUTH_TYPE, 3);
					if(authType == 1){//实名成功 重新登陆
						ToastUtils.showToast(this,"实名认证成功，请重新登录！");
						// A new SDK login starts, and the finish call after this block still
						// closes this screen.
						TordaRex.login(this);
					}else{
						JoloAccoutUtil.setActivityResult(this, curLoginData.user,curLoginData.gameSignature,curLoginData.gameSignatureInfo);
						finish();
					}
				}
				Log.e("before", "回调了");
			}
			// Every RESULT_OK that reaches this branch closes the screen, including ones whose
			// request code matches neither case.
			finish();
		} else {
			//取消登录或者登录 直接退回到最前面调用的
			if(Constants.REQUEST_CODE_USER_AUTH==requestCode && curLoginData != null) {
				// A cancelled auth screen still returns the earlier login result before closing.
				JoloAccoutUtil.setActivityResult(this,curLoginData.user,curLoginData.gameSignature,curLoginData.gameSignatureInfo);
			}
			finish();
		}
	}

	/**
	 * For a label like "Tel:123", indexOf gives 3 and "123" is dialled. With no colon, indexOf
	 * gives -1 and the whole label is used.
	 */
	public void doCallCustomerPhone(View view){
		CommonUtils.doCallPhone(customerPhone.substring(customerPhone.indexOf(":")+1), this);
	}

	private JoloAdvDlg advDlg;
	/**
	 * The dialog appears only when both the ad info and its web ad exist; it also shows the game's
	 * QQ.
	 */
	private void showADV() {
		SdkAdvInfo advBean = JLSDKAdvInfoDataMgr.getGameAdv();
		if(advBean != null){
			WebGameAd advInfo = advBean.getWebGameAd();

			if(advInfo != null){
				advDlg = new JoloAdvDlg(this);
				advDlg.showAdvDlg(advInfo.getAdTitle(), advInfo.getAdContent(), JLSDKParamsDataMgr.getGameQQ());
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static flag so the next instance starts unmarked, and closes any waiting
		// dialog still showing.
		CustomWaitingDialog.dismissWaitDlg();
		isCreated = false;
	}

	@SuppressLint("NewApi")
	private void initFloatPermission(){
		Boolean isSetting = (Boolean) CommonPreferences.getData(this, JoloPay.SP_ISFLOAT, JoloPay.SP_ISFLOAT_KEY, false);
		if(Build.VERSION.SDK_INT >= 23 && !isSetting && !Settings.canDrawOverlays(this)){
			try{
				Field field = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
				Intent intent = new Intent(field.get(null).toString());
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setData(Uri.parse("package:"+getPackageName()));
				startActivity(intent);
			} catch(Exception e){
				Toast.makeText(this, "进入设置页面失败，请手动设置", Toast.LENGTH_LONG).show();
			}
		}
		CommonPreferences.saveData(this, JoloPay.SP_ISFLOAT, JoloPay.SP_ISFLOAT_KEY, true);
	}
}
