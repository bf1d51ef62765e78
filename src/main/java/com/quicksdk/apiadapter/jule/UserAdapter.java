/*
 * Keeps the logged-in user's uid, session and UserInfo, and turns channel account results into
 * login or switch-account notifications. login only opens the channel login screen; the outcome
 * arrives later in onAccount. onAccount stores the user and picks the notifier by whether a user
 * was already cached. PayAdapter reads the uid and session for each order, and SdkAdapter uses
 * getUserInfo to decide how to exit.
 */
package com.quicksdk.apiadapter.jule;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.pelterel.account.Jolo;
import com.pelterel.sdk.TordaRex;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

public class UserAdapter implements IUserAdapter, Jolo.onAccountResult {

	private final String channelName = "channel." + "jule";
	private UserInfo userInfo = null;
	private String uid = null;
	private String session = null;
	/**
	 * realname and age start as false and 0 and change only through their setters.
	 */
	private boolean realname = false;
	private int age = 0;
	
	public static UserAdapter getInstance(){
		return AdapterHolder.instance;
	}
	
	
	@Override
	public void login(Activity activity) {
		try {
			Log.d(channelName, "login");
			TordaRex.login(activity);
		
		} catch (Exception e) {
			Log.d(channelName, "login exception;message=" + e.getMessage());
			if (QuickSDK.getInstance().getLoginNotifier() != null) {
				QuickSDK
						.getInstance()
						.getLoginNotifier()
						.onFailed(e.getMessage(),
								e.getStackTrace().toString());
			}
		}
	}

	// 聚乐登录/注册成功: 已有用户时为切换帐号
	@Override
	public void onAccount(int resultCode, Intent data) {
		// Results that are not OK are ignored here; a closed login screen is reported as a cancel
		// from SdkAdapter.onActivityResult instead.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		// Must be read before setUserInfo overwrites the field: a cached user means this result is
		// an account switch, otherwise it is a first login.
		boolean switched = userInfo != null;
		UserInfo info = new UserInfo();
		info.setUID(data.getStringExtra(TordaRex.USER_ID));
		info.setToken(data.getStringExtra(TordaRex.USER_SESSION));
		setUserInfo(info);
		// The uid and session are copied into their own fields so PayAdapter can read them.
		setmUid(info.getUID());
		setmSession(info.getToken());
		if (switched && QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
			QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(info);
		} else if (!switched && QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier().onSuccess(info);
		}
	}

	@Override
	public UserInfo getUserInfo(Activity activity) {
		Log.d(channelName, "getUserInfo");
		// 有的渠道不需要调用该接口，这时只需要直接返回userInfo即可，其他情况下，根据具体渠道SDK属性，调用相应接口
		return userInfo;
	}

	@Override
	public void setGameRoleInfo(Activity activity,
			GameRoleInfo gameRoleInfo, boolean isCreate) {
		Log.d(channelName, "setGameRoleInfo");
		// 该接口有的需要，有的不需要。如果需要可以添加设置统计角色的信息
	}

	@Override
	public void logout(Activity activity) {
		Log.d(channelName, "logout");
		try {
			logoutSuccessed();
		} catch (Exception e) {
			Log.d(channelName,
					"logout exception;message=" + e.getMessage());
			// 作为例外处理，当exception发生时的处理可以为调用游戏的logoutNotifier
			if (QuickSDK.getInstance().getLogoutNotifier() != null) {
				QuickSDK.getInstance().getLogoutNotifier()
						.onFailed("注销失败", e.toString());
			}
		}
	}

	public void logoutSuccessed() {
		Log.d(channelName, "logout successed");
		// Only userInfo is cleared; uid and session keep their last values until the next account
		// result.
		userInfo = null;
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onSuccess();
		}
	}

	public String getmUid() {
		return uid;
	}

	public String getmSession() {
		return session;
	}

	public boolean getIsRealname() {
		return realname;
	}

	public int getAge() {
		return age;
	}

	public void setmUid(String uid) {
		this.uid = uid;
	}

	public void setmSession(String session) {
		this.session = session;
	}

	public void setIsRealname(boolean realname) {
		this.realname = realname;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	static class AdapterHolder {
		static UserAdapter instance = new UserAdapter();

		private AdapterHolder() {}
	}
}
