/*
 * Static entry point of the SDK. initTordaRex stores the application context, initializes account
 * utilities and copies the app version into JoloPay. It then starts a game-update check, fetches
 * contact and SDK configuration, and starts the float ball service. Remote configs are cached in
 * preferences with a save time and requested again only when missing or older than 24 hours. Other
 * calls start login, silent login, logout or payment activities with fixed request codes that the
 * host activity receives in onActivityResult. initTordaRex must run before most other calls,
 * because they use the static context it sets.
 */
package com.pelterel.sdk;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.pelterel.account.Jolo;
import com.pelterel.account.activity.LoginActivity;
import com.pelterel.account.activity.LogoutActivity;
import com.pelterel.account.beans.ClientInfo;
import com.pelterel.account.net.AbstractNetData;
import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.pelterel.account.util.JLog;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.account.util.ResourceUtil;
import com.pelterel.account.util.ToastUtils;
import com.pelterel.jolopay.JoloPay;
import com.pelterel.jolopay.utils.CommonPreferences;
import com.tordarex.home.activity.BeforeLoginActivity;
import com.tordarex.home.bean.ContactConfig;
import com.tordarex.home.bean.SdkConfig;
import com.tordarex.home.bean.SdkForceUpdateConfig;
import com.tordarex.home.datamgr.ContactConfigMgr;
import com.tordarex.home.datamgr.GameUpdateMgr;
import com.tordarex.home.datamgr.SdkConfigMgr;
import com.tordarex.home.ui.widget.dialog.JoloGameUpdateDialog;
import com.tordarex.home.ui.widget.floatball.FloatBallService;
import com.tordarex.home.utils.PermissionUtil;

import java.lang.reflect.Field;

/**
 * NewApi lint is suppressed for the whole class; API-specific calls rely on SDK_INT checks or
 * TargetApi markers.
 */
@SuppressLint("NewApi")
public class TordaRex {
	/**
	 * 登录回调请求码
	 */
	public static final int ACCOUNT_REQUESTCODE = 102;
	/**
	 * 登出回调请求码
	 */
	public static final int LOGOUT_REQUESTCODE = 109;
	/**
	 * 支付回调请求码
	 */
	public static final int PAY_REQUESTCODE = 103;
	/**
	 * 帐号切换状态码
	 */
	public static final int ACCOUNT_CHANGE = 103;
	/**
	 * 用户 userId
	 */
	public static final String USER_ID = "user_id";
	/**
	 * 用户 sessionId
	 */
	public static final String USER_SESSION = "user_session";
	/**
	 * 用户 userName
	 */
	public static final String USER_NAME = "user_name";
	/**
	 * 用户实名制类型标志
	 */
	public static final String USER_REALNAME_TYPE = "realname_type";
	/**
	 * 用户登陆验证签名串
	 */
	public static final String ACCOUNT = "signature_string";
	/**
	 * 用户登陆验证游戏标识串
	 */
	public static final String ACCOUNT_SIGN = "game_signature";
	/**
	 * 证书类型
	 */
	public static final String CERTIFICATE_TYPE = "certificate_type";

	/* 防沉迷返回的生日字符串 */
	public final static String USER_INFORMATION_BIRTH = "user_information_birth";

	/* 支付请求订单串 */
	public final static String PAY_REQ_ORDER = "pay_req_order";
	/* 支付请求签名串 */
	public final static String PAY_REQ_SIGN = "pay_req_sign";
	/* 支付返回订单串 */
	public final static String PAY_RESP_ORDER = "pay_resp_order";
	/* 支付返回签名串 */
	public final static String PAY_RESP_SIGN = "pay_resp_sign";
	/*****************************************************
	 * 版本更新相关
	 ******************************************************/
	private static Context mCtx = null;

	// 配置检测间隔，24小时检测一次
	private static final long interval_time = 24 * 60 * 60 * 1000;
	/**
	 * Held statically so releaseTordaRex can dismiss it; each successful update response replaces
	 * it with a new dialog.
	 */
	private static JoloGameUpdateDialog updateDialog;

	/**
	 * Public array holding only the phone-state permission.
	 */
	public static String[] PERMISSIONS_CONTACTS = { android.Manifest.permission.READ_PHONE_STATE };
	/**
	 * Storage and phone-state permissions requested together by checkPermission, with REQUEST_ALL
	 * as the request code.
	 */
	private static String[] PERMISSIONS = { android.Manifest.permission.READ_EXTERNAL_STORAGE,
			android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE };
	private static final int REQUEST_ALL = 0;

	/**
	 * Set true once a newer game version is found and set false on a failed update response;
	 * loginAuto skips silent login while it is true.
	 */
	public static boolean isUpdateState = false;

	/**
	 * Stored statically; the callback captures the context given to initTordaRex.
	 */
	private static DataManagerCallBack updateCallBack;

	/**
	 * 初始化
	 * 
	 * @param activity
	 * @param gameCode
	 */
	public static void initTordaRex(Context activity, String gameCode) {
		// The application context is kept instead of the caller, so later static calls such as
		// preferences and services use an application-scoped context.
		mCtx = activity.getApplicationContext();
		JoloAccoutUtil.initJoloAccountUtil(mCtx, gameCode);
		// 获取手机sdk版本号以及sdk版本code

		JoloPay.sdkversion = ClientInfo.getInstance(mCtx).apkVerName;
		JoloPay.sdkversioncode = ClientInfo.getInstance(mCtx).apkVerCode;
		// The update check gets the caller's context rather than mCtx, because it builds a dialog
		// and starts activities from it.
		checkGameUpdate(activity);
		// Runs after mCtx is set, because the config callbacks and preference reads depend on it.
		initSDKConfig();
	}

	/*****************************************************
	 * 检测游戏更新
	 ******************************************************/
	private static boolean checkGameUpdate(Context activity) {

		updateCallBack = new DataManagerCallBack() {

			@Override
			public void onBack(int what, int arg1, int arg2, Object obj) {
				// Only what == 100 with a non-null data object leads to an update check; every
				// other response resets isUpdateState to false.
				if (what == 100) {
					if (obj != null && obj instanceof AbstractNetData) {
						SdkForceUpdateConfig updateData = (SdkForceUpdateConfig) obj;
						doGameUpdate(activity, updateData);
					} else {
						isUpdateState = false;
					}
				} else {
					isUpdateState = false;
				}
			}
		};

		GameUpdateMgr gameUpdateMgr = new GameUpdateMgr(updateCallBack);
		gameUpdateMgr.request();

		// Returns isUpdateState as it stands when request() returns, which may be before the
		// callback has run.
		return isUpdateState;
	}

	/**
	 * 有新版本时发出通知并弹出更新框
	 * 
	 * @param activity
	 * @param data
	 *            最新版本的更新配置
	 */
	private static void doGameUpdate(final Context activity, final SdkForceUpdateConfig data) {
		// A new dialog object is created on every successful response, even when no newer version
		// exists.
		updateDialog = new JoloGameUpdateDialog(activity);

		int updateGameVersion = data.getGameVersionInt();
		Log.e("versionCode", "versionCode:" + updateGameVersion);
		Log.e("content", "content:" + data.getTooltip());
		// An update is offered only for a strictly greater version code. For example, server 13
		// against installed 12 shows the notification and dialog, while 12 against 12 shows
		// nothing.
		if (updateGameVersion > ClientInfo.gameVerCode) {
			isUpdateState = true;

			// The notification is posted before the dialog is shown, so it stays available even if
			// the dialog is closed.
			initUpdateNofication(activity, data.getDownloadUrl(), data.getGameName(), data.getNotificationMessage());
			// 更新弹框
			View.OnClickListener linstener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only a tag equal to the button label passed to showUpdateDialog below opens
					// the download; clicking any tagged view closes the dialog.
					String tag = (String) v.getTag();
					if ("确定".equals(tag)) {
						// The URL is matched against Patterns.WEB_URL before ACTION_VIEW; an
						// invalid address shows a toast and opens nothing.
						if (Patterns.WEB_URL.matcher(data.getDownloadUrl()).matches()) {
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_VIEW);
							Uri content_url = Uri.parse(data.getDownloadUrl());
							Log.e("downloadUrl", "downloadUrl:" + data.getDownloadUrl());
							intent.setData(content_url);
							activity.startActivity(intent);
						} else {
							ToastUtils.showToast(activity, "下载地址异常，请联系客服！");
						}
					}
					updateDialog.dismissConfirmDlg();
				}
			};

			updateDialog.showUpdateDialog(null, "检测到新版本", data.getTooltip(), data.getGameSize(), "确定", linstener);

		}

	}

	/**
	 * 新版本下载的Notification消息
	 * 
	 * @param activity
	 * @param downloadUrl
	 * @param gameName
	 * @param updateMessage
	 */
	@TargetApi(Build.VERSION_CODES.O)
	private static void initUpdateNofication(Context activity, String downloadUrl, String gameName,
			String updateMessage) {
		NotificationManager manager = (NotificationManager) activity
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent updateIntent = new Intent();
		updateIntent.setAction(Intent.ACTION_VIEW);
		// An invalid download URL is replaced with a fixed web address, so the notification's
		// intent always has data.
		if (Patterns.WEB_URL.matcher(downloadUrl).matches()) {
			Uri content_url = Uri.parse(downloadUrl);
			updateIntent.setData(content_url);
		} else {
			Uri content_url = Uri.parse("http://www.joloplay.com/");
			updateIntent.setData(content_url);
		}

		// With FLAG_ONE_SHOT, the pending intent can be sent only once.
		PendingIntent pendingIntent = PendingIntent.getActivity(activity, 1, updateIntent,
				PendingIntent.FLAG_ONE_SHOT);
		
		// A null or empty message is replaced with a default text.
		if (TextUtils.isEmpty(updateMessage)) {
			updateMessage = "游戏有新版本更新，点击下载最新安装包！";
		}
		Notification notification;
		// From API 26 a notification must name a channel, and the channel-aware builder exists
		// only from that level.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			String CHANNEL_ID = "聚乐游戏";
			String CHANNEL_NAME = "检测到新版本";
			int importance = NotificationManager.IMPORTANCE_HIGH;
			// The channel is registered here and again through createNotificationChannel with the
			// same ID; registering an existing ID does not add a second channel.
			NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
					importance);
			manager.createNotificationChannel(channel);
			createNotificationChannel(activity,CHANNEL_ID,CHANNEL_NAME,importance);
			notification = new Notification.Builder(activity, CHANNEL_ID)
					.setContentTitle(gameName + "版本更新").setContentText(updateMessage)
					.setWhen(System.currentTimeMillis()).setContentIntent(pendingIntent)
					.setSmallIcon(ResourceUtil.getDrawableResIDByName(activity, "jolo_icon"))
					.setLargeIcon(BitmapFactory.decodeResource(activity.getResources(),
							ResourceUtil.getDrawableResIDByName(activity, "jolo_icon")))
					.setAutoCancel(true).build();
		} else {
			// Below API 26 the builder takes no channel ID; the title, text, icons and auto-cancel
			// match the other branch.
			notification = new Notification.Builder(activity).setContentTitle(gameName + "版本更新")
					.setContentText(updateMessage).setWhen(System.currentTimeMillis())
					.setContentIntent(pendingIntent)
					.setSmallIcon(ResourceUtil.getDrawableResIDByName(activity, "jolo_icon"))
					.setLargeIcon(BitmapFactory.decodeResource(activity.getResources(),
							ResourceUtil.getDrawableResIDByName(activity, "jolo_icon")))
					.setAutoCancel(true).build();
		}
		// The fixed notification ID 1 means a later update notification replaces the earlier one.
		manager.notify(1, notification);
	}
	/**
	 * Public helper that registers a notification channel; NotificationChannel exists only from
	 * API 26, so callers must check the level first.
	 */
	@TargetApi(Build.VERSION_CODES.O)
	public static void createNotificationChannel(Context activity, String channelId, String channelName, int importance){
		NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
		NotificationManager notificationManager = (NotificationManager) activity.getSystemService(
				Context.NOTIFICATION_SERVICE);
		notificationManager.createNotificationChannel(channel);
	}
	/*****************************************************
	 * SDK配置，包括右下角图标，商家资料等
	 ******************************************************/

	private static void initSDKConfig() {
		// 联系方式
		ContactConfigMgr contactConfigMgr = new ContactConfigMgr(new DataManagerCallBack() {

			@Override
			public void onBack(int what, int arg1, int arg2, Object obj) {
				if (what == 100) {
					if (obj != null && obj instanceof AbstractNetData) {
						ContactConfig contactConfigData = (ContactConfig) obj;
						// This save time is the value the 24-hour refresh check below reads on
						// later inits.
						long updateTime = System.currentTimeMillis();
						Log.e("jolo_ContactConfig", "wechat:" + contactConfigData.getWechat() + "---type:"
								+ contactConfigData.getContactType());
						CommonPreferences.saveData(mCtx, JoloPay.SP_CP_CONTACT_CONFIG, JoloPay.SP_CONTACT_KEY,
								updateTime);
						CommonPreferences.saveData(mCtx, JoloPay.SP_CP_CONTACT_CONFIG, "SP_CP_PHONE_KEY",
								contactConfigData.getPhone());
						CommonPreferences.saveData(mCtx, JoloPay.SP_CP_CONTACT_CONFIG, "SP_CP_QQ_KEY",
								contactConfigData.getQq());
						CommonPreferences.saveData(mCtx, JoloPay.SP_CP_CONTACT_CONFIG, "SP_CP_WECAHT_KEY",
								contactConfigData.getWechat());
						// The contact type is stored as an int via shortValue; a null contact type
						// would throw here.
						CommonPreferences.saveData(mCtx, JoloPay.SP_CP_CONTACT_CONFIG, "SP_CP_CONTACT_TYPE_KEY",
								(int) contactConfigData.getContactType().shortValue());
					}
				}
			}
		});
		// A default of 0L means never saved; the cast to Long works only because the default is a
		// long literal.
		long updateTime = (Long) CommonPreferences.getData(mCtx, JoloPay.SP_CP_CONTACT_CONFIG, JoloPay.SP_CONTACT_KEY, 0L);
		if (updateTime == 0L) {
			contactConfigMgr.request();
		} else {
			// Example: saved at time t and now t+25h gives 90,000,000 ms, which is more than
			// 86,400,000, so it is fetched again; at t+23h the cached values are used.
			if (System.currentTimeMillis() - updateTime > interval_time) {
				contactConfigMgr.request();
			}
		}
		
		// SDK配置
		SdkConfigMgr sdkConfigMgr = new SdkConfigMgr(new DataManagerCallBack() {

				@Override
				public void onBack(int what, int arg1, int arg2, Object obj) {
					// A successful response stores the time and all fields; any other what value
					// wipes the whole file, including the time, so the next init fetches again.
					if (what == 100) {
						if (obj != null && obj instanceof AbstractNetData) {
							SdkConfig data = (SdkConfig) obj;

							long time = System.currentTimeMillis();
							CommonPreferences.saveData(mCtx, JoloPay.SP_CP_FILE_NAME, JoloPay.SP_CP_TIME_KEY, time);
							CommonPreferences.saveData(mCtx, JoloPay.SP_CP_FILE_NAME, "SP_CP_NAME_KEY",
									data.getMarkName());
							CommonPreferences.saveData(mCtx, JoloPay.SP_CP_FILE_NAME, "SP_CP_LOGO_URL_KEY",
									data.getMarkImgUrl());
							CommonPreferences.saveData(mCtx, JoloPay.SP_CP_FILE_NAME, "SP_CP_USEPROTOCOL_URL_KEY",
									data.getUseProtocolUrl());
							CommonPreferences.saveData(mCtx, JoloPay.SP_CP_FILE_NAME, "SP_CP_QUESTION_URL_KEY",
									data.getQuestionUrl());
							CommonPreferences.saveData(mCtx, JoloPay.SP_CP_FILE_NAME, "SP_CP_FLOAT_LINGH_URL_KEY",
									data.getFloatImgLightUrl());
							CommonPreferences.saveData(mCtx, JoloPay.SP_CP_FILE_NAME, "SP_CP_FLOAT_DARK_URL_KEY",
									data.getFloatImgDarkUrl());
							CommonPreferences.saveData(mCtx, JoloPay.SP_CP_FILE_NAME, "SP_CP_FLOAT_LEFT_URL_KEY",
									data.getFloatImgLeftUrl());
							CommonPreferences.saveData(mCtx, JoloPay.SP_CP_FILE_NAME, "SP_CP_FLOAT_RIGHT_URL_KEY",
									data.getFloatImgRightUrl());
							// The download flag is narrowed to a byte, then saved as an int.
							int isShow = data.getApkDownloadValid().byteValue();
							CommonPreferences.saveData(mCtx, JoloPay.SP_CP_FILE_NAME, "SP_CP_APKDOWNLOAD_ISSHOW_KEY",
									isShow);

						}
					}else{
						CommonPreferences.clear(mCtx,JoloPay.SP_CP_FILE_NAME);
					}

				}
			});
		// The same 24-hour rule as for contact config, using its own file and time key.
		long time = (Long) CommonPreferences.getData(mCtx, JoloPay.SP_CP_FILE_NAME, JoloPay.SP_CP_TIME_KEY, 0L);
		if (time == 0L) {
			sdkConfigMgr.request();
		} else {
			if (System.currentTimeMillis() - time > interval_time) {
				sdkConfigMgr.request();
			}
		}
		// The float ball service starts on every init, whether or not either config request ran or
		// succeeded.
		mCtx.startService(new Intent(mCtx, FloatBallService.class));
	}

	/**
	 * 设置帐号和支付的callback
	 * 
	 * @param onAccount
	 * @param onPay
	 */
	public static void initCallBack(Jolo.onAccountResult onAccount, JoloPay.onPayResult onPay) {
		// Both listeners are static; each call replaces the previous ones.
		Jolo.accountListener = onAccount;
		JoloPay.payListener = onPay;
	}

	/**
	 * sdk退出
	 */
	public static void releaseTordaRex() {
		// Needs initTordaRex first, since mCtx is null until then and stopService would fail.
		JoloAccoutUtil.release();
		mCtx.stopService(new Intent(mCtx, FloatBallService.class));
		if (updateDialog != null) {
			updateDialog.dismiss();
		}

	}



	/**
	 * 登入用户信息
	 * 
	 * @param act
	 */
	public static void login(Activity act) {
		gotoLoginJoloAccountActivity(act);
	}
	/**
	 * 登录用户信息静默登录
	 * 
	 * @param act
	 */
	public static void loginAuto(Activity act) {
		// 登录页未打开且不在更新状态时才静默登录
		if (!BeforeLoginActivity.hasCreateLoginActivity() && !isUpdateState) {
			// Silent login is skipped while the login screen is open or an update was detected.
			gotoAutoLoginJoloAccountActivity(act);
		}
	}

	/**
	 * 注销(退出账户)
	 * 
	 * @param act
	 */
	public static void logout(Activity act) {
		gotoLogoutActivity(act);
	}

	/**
	 * 切换账户
	 * 
	 * @param act
	 */
	public static void logoff(Activity act) {
		// Current user info is cleared before opening login, so switching starts with no current
		// user.
		JoloAccoutUtil.updateCurUserInfo(null, 0, null);
		gotoLoginJoloAccountActivity(act);
	}

	/**
	 * 切换皮肤
	 * 
	 * @param theme
	 */
	public static void setActivityTheme(int theme) {
		JoloAccoutUtil.setActivityTheme(theme);
	}

	/*****************************************************
	 * 页面跳转
	 *********************************************************/
	// 跳登入页面
	private static void gotoLoginJoloAccountActivity(Activity activity) {
		// The static flag blocks a second LoginActivity; it is set right after launching, so
		// repeated calls while the activity is open start nothing.
		if (!LoginActivity.hasCreateLoginActivity()) {
			JLog.info("gotoLoginJoloAccountActivity");

			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivityForResult(intent, TordaRex.ACCOUNT_REQUESTCODE);

			LoginActivity.setLoginActivityFlag();
		}
	}

	// 静默登陆
	private static void gotoAutoLoginJoloAccountActivity(Activity activity) {
		JLog.info("gotoAutoLoginJoloAccountActivity");
		Intent intent = new Intent(activity, BeforeLoginActivity.class);
		// Silent login reuses ACCOUNT_REQUESTCODE, so the host handles both login paths with one
		// request code.
		activity.startActivityForResult(intent, TordaRex.ACCOUNT_REQUESTCODE);
	}

	// 登出
	private static void gotoLogoutActivity(Activity activity) {

		 Intent intent=new Intent(activity,LogoutActivity.class);
		 // The result returns to the caller under LOGOUT_REQUESTCODE.
		 activity.startActivityForResult(intent, LOGOUT_REQUESTCODE);
	}
	
	
	/*****************************************************
	 * 发起支付
	 ******************************************************/
	public static void startPay(Activity act,
			String joloorderString,
			String joloordersign) {
		// The payment result returns to the caller under PAY_REQUESTCODE.
		JoloPay.startDirectPay(act, joloorderString,joloordersign, PAY_REQUESTCODE);
	}
	/******************************************************
	 * 6.0以上要动态获取读写权限
	 ******************************************************/
	@SuppressLint("NewApi")
	private static void checkPermission(Context activity, String gameCode) {

		// Runtime permission requests apply only from API 23; below that, nothing is requested.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			// The context must be an Activity, because it is cast both for the check and for
			// requestPermissions.
			if (!PermissionUtil.hasSelfPermission((Activity) activity, PERMISSIONS)) {
				((Activity) activity).requestPermissions(PERMISSIONS, REQUEST_ALL);
			}

		}

	}

	/*****************************************************
	 * 请求允许应用悬浮权限
	 ******************************************************/
	@SuppressLint("NewApi")
	public static void initFloatPermission(Context ctx) {
		// The stored flag defaults to false; because it is saved as true at the end, the overlay
		// settings screen is offered at most once unless preferences are cleared.
		Boolean isSetting = (Boolean) CommonPreferences.getData(ctx, JoloPay.SP_ISFLOAT, JoloPay.SP_ISFLOAT_KEY,
				false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (!isSetting && !Settings.canDrawOverlays(ctx)) {
				try {
					// The action constant is read by reflection; any failure lands in the catch
					// and shows a toast asking for manual setup.
					Field field = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
					Intent intent = new Intent(field.get(null).toString());
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The package URI points the settings screen at this app's own overlay
					// permission.
					intent.setData(Uri.parse("package:" + ctx.getPackageName()));
					mCtx.startActivity(intent);
				} catch (Exception e) {
					Toast.makeText(ctx, "进入设置页面失败，请手动设置", Toast.LENGTH_LONG).show();
				}

			}
		}
		// Saved whether or not the screen was opened or the permission was granted.
		CommonPreferences.saveData(ctx, JoloPay.SP_ISFLOAT, JoloPay.SP_ISFLOAT_KEY, true);
	}
}
