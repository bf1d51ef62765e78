/*
 * Sends a password change for a user, with old and new passwords and the game code, through one
 * net source created with the manager; results reach the callback via the base class.
 */
package com.pelterel.account.ui.datamgr;

import com.pelterel.account.net.datasource.modifypwd.ModifyPwdData;
import com.pelterel.account.net.datasource.modifypwd.ModifyPwdNetSource;
import com.pelterel.account.util.JoloAccoutUtil;

public class ModifyPwdDataManager extends AbstractDataManager {

	private ModifyPwdNetSource modifyPwdNetSource = null;
	private DataManagerListener<ModifyPwdData> modifyPwdListener = new DataManagerListener<ModifyPwdData>();
	
	public ModifyPwdDataManager(DataManagerCallBack callback) {
		super(callback);
		modifyPwdNetSource = new ModifyPwdNetSource();
		modifyPwdNetSource.setListener(modifyPwdListener);
	}

	@Override
	protected void handleMessage(int what, int arg1, int arg2, Object obj) {
		
	}
	
	public void doModifyPwd(String userName ,String oldUserPwd , String newUserPwd) {	
		modifyPwdNetSource.setOldAndNewPwd(userName, oldUserPwd,  newUserPwd);
		// Read on each call, so a changed game code applies to the next request.
		modifyPwdNetSource.setGameCode(JoloAccoutUtil.getGameCode());
		modifyPwdNetSource.doRequest();
	}
	
}
