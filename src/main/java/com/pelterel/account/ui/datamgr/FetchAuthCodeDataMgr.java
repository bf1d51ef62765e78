/*
 * Requests an auth code for a phone number; the net source is built with the manager and wired to
 * it in the constructor, so results come back through the base class's message path.
 */
package com.pelterel.account.ui.datamgr;

import com.pelterel.account.net.AbstractNetData;
import com.pelterel.account.net.FetchAuthCodeNetSrc;

public class FetchAuthCodeDataMgr extends AbstractDataManager {

	private FetchAuthCodeNetSrc fetchAuthCodeNetSrc = new FetchAuthCodeNetSrc();

	public FetchAuthCodeDataMgr(DataManagerCallBack callback) {
		super(callback);
		fetchAuthCodeNetSrc.setListener(new DataManagerListener<AbstractNetData>());
	}


	@Override
	protected void handleMessage(int what, int arg1, int arg2, Object obj) {
		
	}
	
	public void FetchAuthCode(int type, String phoneNo){
		fetchAuthCodeNetSrc.fetchAuthCode(type, phoneNo);
	}

}
