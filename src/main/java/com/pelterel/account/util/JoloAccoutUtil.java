package com.pelterel.account.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelterel.account.Jolo;
import com.pelterel.account.JoloAccount;
import com.pelterel.account.beans.ClientInfo;
import com.pelterel.account.beans.UserBean;
import com.pelterel.account.db.JlADBHelper;
import com.pelterel.account.db.JlAccountDAO;
import com.pelterel.account.net.AbstractNetSource;
import com.pelterel.account.ui.datamgr.GetAdInfoMgr;
import com.pelterel.account.ui.datamgr.JLSDKAdvInfoDataMgr;
import com.pelterel.account.ui.datamgr.JLSDKParamsDataMgr;
import com.pelterel.jolopay.utils.AndroidUtils;
import com.pelterel.sdk.TordaRex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 帐号状态: 游戏代码, 当前登录的用户, 本机保存的帐号(按上次登录时间倒序)
 */
public class JoloAccoutUtil {

	private static String gameCode;
	private static ClientInfo clientInfo;
	private static UserBean curUser;
	private static ArrayList<JoloAccount> accounts = new ArrayList<JoloAccount>();
	private static int activityTheme;

	public static void initJoloAccountUtil(Context context, String inGameCode) {
		Context ctx = context.getApplicationContext();
		gameCode = inGameCode;
		clientInfo = ClientInfo.getInstance(ctx);
		JlADBHelper.initJlADB(ctx);
		accounts = JlAccountDAO.initJoloAccounts();
		JLSDKParamsDataMgr.initSDKParams(ctx);
		JLSDKAdvInfoDataMgr.initJLSDKAdv(ctx);
		GetAdInfoMgr.initAdSdkInfo(ctx);
	}

	public static void release() {
		AbstractNetSource.onStop();
		JlADBHelper.releaseJlADBHelper();
	}

	public static String getGameCode() {
		return gameCode;
	}

	public static ClientInfo getClentInfo() {
		return clientInfo;
	}

	public static UserBean getCurUser() {
		return curUser;
	}

	public static String getCurUserName() {
		return curUser == null ? null : curUser.userName;
	}

	public static String getSessionId() {
		return curUser == null ? null : curUser.sessionid;
	}

	public static String getUserCode() {
		return curUser == null ? null : curUser.userCode;
	}

	public static ArrayList<JoloAccount> getAccounts() {
		return accounts;
	}

	public static boolean isEmpty() {
		return accounts.isEmpty();
	}

	public static JoloAccount getLastLoginAccount() {
		return accounts.isEmpty() ? null : accounts.get(0);
	}

	/**
	 * 设置当前用户(null 为退出登录), 并把帐号存入本机
	 */
	public static void updateCurUserInfo(UserBean user, int flag, String loginStr) {
		curUser = user;
		if (user != null) {
			updateDataBaseAccount(user, flag, loginStr);
		}
	}

	/**
	 * 存入或更新本机帐号, flag 加到原有的标志上; loginStr 为空时保留原来的登录帐号
	 */
	public static void updateDataBaseAccount(UserBean user, int flag, String loginStr) {
		JoloAccount account = findAccount(user.userCode);
		if (account == null) {
			account = new JoloAccount();
			account.setUser(user);
			account.setFlag(flag);
			account.setLoginStr(TextUtils.isEmpty(loginStr) ? user.userName : loginStr);
			JlAccountDAO.insertAccout(account, loginStr);
		} else {
			accounts.remove(account);
			account.setUser(user);
			account.setFlag(account.getFlag() | flag);
			if (!TextUtils.isEmpty(loginStr)) {
				account.setLoginStr(loginStr);
			}
			JlAccountDAO.updateAccout(account, loginStr);
		}
		account.setLastLoginTime(System.currentTimeMillis());
		accounts.add(0, account);
	}

	public static void deleteAccount(JoloAccount account) {
		accounts.remove(account);
		JlAccountDAO.deleteAccout(account);
	}

	/**
	 * 密码改了, 不再保存旧密码
	 */
	public static void removePwd(String loginStr) {
		for (JoloAccount account : accounts) {
			UserBean user = account.getUser();
			if (loginStr.equals(account.getLoginStr()) || loginStr.equals(user.userName)
					|| loginStr.equals(user.bindphone)) {
				user.password = null;
				account.setFlag(account.getFlag() & ~JoloAccount.FLAG_UNCHANGE_PWD);
				JlAccountDAO.updateAccout(account, null);
			}
		}
	}

	private static JoloAccount findAccount(String userCode) {
		for (JoloAccount account : accounts) {
			if (userCode != null && userCode.equals(account.getUser().userCode)) {
				return account;
			}
		}
		return null;
	}

	/**
	 * 登录/注册成功: 设为当前用户, 把用户信息交给游戏(页面结果和 Jolo.accountListener)
	 */
	public static void setActivityResult(Activity activity, UserBean user, String gameSignature,
			String gameSignatureInfo) {
		curUser = user;
		Intent intent = new Intent();
		intent.putExtra(TordaRex.USER_ID, user.userCode);
		intent.putExtra(TordaRex.USER_SESSION, user.sessionid);
		intent.putExtra(TordaRex.USER_NAME, user.userName);
		intent.putExtra(TordaRex.USER_REALNAME_TYPE, user.realnameType);
		intent.putExtra(TordaRex.ACCOUNT, gameSignatureInfo);
		intent.putExtra(TordaRex.ACCOUNT_SIGN, gameSignature);
		activity.setResult(Activity.RESULT_OK, intent);
		if (Jolo.accountListener != null) {
			Jolo.accountListener.onAccount(Activity.RESULT_OK, intent);
		}
	}

	/**
	 * 游戏内网页请求带上的用户信息
	 */
	public static Map<String, String> getHttpHeader() {
		Map<String, String> header = new HashMap<String, String>();
		header.put("gamecode", gameCode);
		if (curUser != null) {
			header.put("usercode", curUser.userCode);
			header.put("sessionid", curUser.sessionid);
		}
		return header;
	}

	public static boolean isAppExist(Context context, String packageName) {
		return AndroidUtils.isAppExist(context, packageName);
	}

	/** 11位的手机号 */
	public static boolean isMobileAccount(String loginStr) {
		return loginStr != null && loginStr.matches("1\\d{10}");
	}

	public static void setActivityTheme(int theme) {
		activityTheme = theme;
	}

	public static int getActivityTheme() {
		return activityTheme;
	}
}
