package com.pelterel.account;

import android.text.TextUtils;

import com.pelterel.account.beans.UserBean;

/**
 * 本机保存的一个帐号
 */
public class JoloAccount {
	/** 快速注册, 还在用服务器给的密码 */
	public static final int FLAG_UNCHANGE_PWD = 2;
	/** 已绑定手机 */
	public static final int FLAG_BIND_PHONE = 4;

	private UserBean user = new UserBean();
	private int flag;
	private long lastLoginTime;
	/** 登录时输入的帐号(用户名或手机号) */
	private String loginStr;

	public UserBean getUser() {
		return user;
	}

	public void setUser(UserBean user) {
		this.user = user;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public long getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(long lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public String getLoginStr() {
		return loginStr;
	}

	public void setLoginStr(String loginStr) {
		this.loginStr = loginStr;
	}

	/** 保存着密码时可以直接登录(不记住密码时登录页把密码置空) */
	public boolean isRememberPWD() {
		return user != null && !TextUtils.isEmpty(user.password);
	}

	public boolean isUnchangePWD() {
		return (flag & FLAG_UNCHANGE_PWD) != 0;
	}
}
