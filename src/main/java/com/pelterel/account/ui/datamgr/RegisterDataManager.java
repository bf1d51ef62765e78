/*
 * Registers accounts by user name, automatically, or by phone, using two net sources created on
 * first use that share one listener, so all results reach the same handler and callback. Name and
 * automatic registration reuse one source, set its type and then send.
 */
package com.pelterel.account.ui.datamgr;

import com.pelterel.account.net.RegisterByPhoneNetSrc;
import com.pelterel.account.net.datasource.register.RegisterData;
import com.pelterel.account.net.datasource.register.RegisterNetSource;
import com.pelterel.account.util.JoloAccoutUtil;

public class RegisterDataManager extends AbstractDataManager {

	private RegisterNetSource registerNetSource = null;
	private RegisterByPhoneNetSrc registerByPhoneNetSrc = null;
	private DataManagerListener<RegisterData> registerListener = new DataManagerListener<RegisterData>();

	public RegisterDataManager(DataManagerCallBack callback) {
		super(callback);
	}

	private void initRegisterNetSrc() {
		// The game code is read only here, when the source is first created, and kept for later
		// requests.
		if(registerNetSource == null){
			registerNetSource = new RegisterNetSource();
			registerNetSource.setGameCode(JoloAccoutUtil.getGameCode());
			registerNetSource.setListener(registerListener);
		}
	}
	
	public void doRegisterForName(String userName,String password){
		initRegisterNetSrc();
		
		// 0: register with a user name
		registerNetSource.setRegistType((short) 0);
		doRegister(userName, password);
	}
	
	public void doRegisterAuto() {	
		initRegisterNetSrc();
		
		// 1: automatic registration
		registerNetSource.setRegistType((short) 1);
		// Automatic registration sends null for both name and password.
		doRegister(null,null);
	}
	
	/**
	 * Needs initRegisterNetSrc to have run first, or registerNetSource is null.
	 */
	private void doRegister(String userName,String password){
		registerNetSource.setUserNameAndPwd(userName,password);
		registerNetSource.doRequest();
	}
	
	public void doRegisterByPhone(String phoneNo,String code,String pwd) {	
		initRegisterByPhone();

		registerByPhoneNetSrc.doReigsterPhone(code, phoneNo, pwd);
	}
	
	private void initRegisterByPhone(){
		// Created once and reused for later phone registrations.
		if(null == registerByPhoneNetSrc){
			registerByPhoneNetSrc = new RegisterByPhoneNetSrc();
			registerByPhoneNetSrc.setListener(registerListener);
		}
	}

	@Override
	protected void handleMessage(int what, int arg1, int arg2, Object obj) {

	}

}
