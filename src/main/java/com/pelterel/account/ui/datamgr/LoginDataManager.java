/*
 * Sends login requests for a user name and password, marking each with a login type and the
 * current game code; results go through the base class's listener and message path to the
 * callback.
 */
package com.pelterel.account.ui.datamgr;

import com.pelterel.account.net.datasource.login.LoginData;
import com.pelterel.account.net.datasource.login.LoginNetSource;
import com.pelterel.account.util.JoloAccoutUtil;

public class LoginDataManager extends AbstractDataManager{
	/**
	 * Login type values passed to setLoginType: MENUAL for doLogin, REMEMBERED for
	 * doRememberPwdLogin.
	 */
	public static final byte MENUAL = 2;
	public static final byte AUTO = 1;
	public static final byte REMEMBERED = 3;
	
	private LoginNetSource loginNetSource = null;
	private DataManagerListener<LoginData> loginListener = new DataManagerListener<LoginData>(){};

	public LoginDataManager(DataManagerCallBack callback) {
		super(callback);
		loginNetSource = new LoginNetSource();
		loginNetSource.setListener(loginListener);
	}

	@Override
	protected void handleMessage(int what, int arg1, int arg2, Object obj) {
		
	}
	
	public void doLogin(String userName,String password){
		// The net source is reused, so each call sets every field again before doRequest.
		loginNetSource.setUserNameAndPwd(userName, password);
		loginNetSource.setLoginType(MENUAL);
		loginNetSource.setGameCode(JoloAccoutUtil.getGameCode());
		loginNetSource.doRequest();
	}
	
	public void doRememberPwdLogin(String userName,String password){
		loginNetSource.setUserNameAndPwd(userName, password);
		loginNetSource.setLoginType(REMEMBERED);
		loginNetSource.setGameCode(JoloAccoutUtil.getGameCode());
		loginNetSource.doRequest();
	}
}
