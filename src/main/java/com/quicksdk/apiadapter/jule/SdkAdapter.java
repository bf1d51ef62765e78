/*
 * Runs channel SDK initialization and the exit flow. init registers the user and pay adapters as
 * the SDK's callbacks and initializes the SDK with the configured game code on the UI thread. exit
 * finishes at once when no user is logged in. Otherwise it sets the exiting flag and starts the
 * channel logout, and onActivityResult completes the exit when that logout screen returns OK.
 */
package com.quicksdk.apiadapter.jule;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.pelterel.sdk.TordaRex;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.utility.AppConfig;

public class SdkAdapter implements ISdkAdapter {
	private final String channelName = "channel." + "jule";

	public static SdkAdapter getInstance() {
		return AdapterHolder.instance;
	}

	@Override
	public void checkUpdate(Activity activity) {

	}

	@Override
	public String getChannelSdkVersion() {
		return "6.20.0008";
	}
	
	
	@Override
	public String getSdkSubVersion() 
	{
		return "23";
	}
	
	@Override
	public void init(final Activity activity) {
		// The catch covers only posting the task; run executes later on the UI thread.
		try {
			Log.d(channelName, "init");
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Hands both singletons to the SDK, so account results go to
					// UserAdapter.onAccount and payment results go to PayAdapter.onPay.
					TordaRex.initCallBack(UserAdapter.getInstance(), PayAdapter.getInstance());
					TordaRex.initTordaRex(activity, AppConfig.getInstance().getConfigValue("channel_game_code"));
					Log.d(channelName, "init success");
					if (QuickSDK.getInstance().getInitNotifier() != null) {
						QuickSDK.getInstance().getInitNotifier().onSuccess();
					}
				}
			});
		} catch (Exception e) {
			Log.d(channelName, "init exception;message=" + e.getMessage());
			// 作为例外处理，当exception发生时的处理可以为调用游戏的initNotifier的onFailed
			if (QuickSDK.getInstance().getInitNotifier() != null) {
				QuickSDK
						.getInstance()
						.getInitNotifier()
						.onFailed(e.getMessage(), e.getStackTrace().toString());
			}
		}
	}

	
	/**
	 * True only between exit starting a logout and the matching OK result, so a logout screen
	 * opened for another reason does not report an exit.
	 */
	private boolean exiting = false;
    public boolean	isExiting()
	{
		return exiting;
	}
	//是否需要渠道的退出页面
	@Override
	public boolean isShowExitDialog() 
	{
		return true;
	}
	
	public void setExiting(boolean exiting) {
		this.exiting = exiting;
	}
	@Override
	public void exit(Activity activity) {
		Log.d(channelName, "exit");
		if ( UserAdapter.getInstance().getUserInfo(activity) == null ) {
			exitSuccessed();
		} else {
			exiting = true;
			TordaRex.logout(activity);
		}
	}
	
	// 退出时的注销页(LogoutActivity)确认后退出
	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if (requestCode == TordaRex.LOGOUT_REQUESTCODE && resultCode == Activity.RESULT_OK && exiting) {
			// Clearing the flag first means a later logout result cannot report a second exit.
			exiting = false;
			exitSuccessed();
		}
		// 退出聚乐登录页(未登录)时交给游戏的登录取消
		if (requestCode == TordaRex.ACCOUNT_REQUESTCODE && resultCode != Activity.RESULT_OK
				&& QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier().onCancel();
		}
	}

	public void exitSuccessed() {
		Log.d(channelName, "exit successed");
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier().onSuccess();
		}		
	}

	static class AdapterHolder {
		static SdkAdapter instance = new SdkAdapter();

		private AdapterHolder() {}
	}
}
