package com.pelterel.account.ui.datamgr;

import com.pelterel.account.net.datasource.login.LoginData;
import com.pelterel.account.net.datasource.login.LoginNetSource;
import com.pelterel.account.util.JoloAccoutUtil;

public class LoginDataManager extends AbstractDataManager{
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
		loginNetSource.setUserNameAndPwd(userName, password);
		loginNetSource.setLoginType(MENUAL);
		String code = JoloAccoutUtil.getGameCode();
		loginNetSource.setGameCode(code);
		loginNetSource.doRequest();
	}
	
	public void doRememberPwdLogin(String userName,String password){
		loginNetSource.setUserNameAndPwd(userName, password);
		loginNetSource.setLoginType(REMEMBERED);
		String code = JoloAccoutUtil.getGameCode();
		loginNetSource.setGameCode(code);
		loginNetSource.doRequest();
	}
}
