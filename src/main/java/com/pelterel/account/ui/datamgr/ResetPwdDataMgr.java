/*
 * Resets a password from a phone number, auth code and new password, creating the net source on
 * first use and reusing it; results reach the callback through the base class's message path.
 */
package com.pelterel.account.ui.datamgr;

import com.pelterel.account.net.AbstractNetData;
import com.pelterel.account.net.ResetPwdNetSrc;

public class ResetPwdDataMgr extends AbstractDataManager {
	private ResetPwdNetSrc resetPwdNetSrc;
	
	public ResetPwdDataMgr(DataManagerCallBack callback) {
		super(callback);
	}

	@Override
	protected void handleMessage(int what, int arg1, int arg2, Object obj) {
		
	}

	public void resetPwd(String phone,String authcode,String pwd){
		if(resetPwdNetSrc == null){
			resetPwdNetSrc = new ResetPwdNetSrc();
			resetPwdNetSrc.setListener(new DataManagerListener<AbstractNetData>());
		}
		
		resetPwdNetSrc.resetPwd(phone, authcode, pwd);
	}
}
