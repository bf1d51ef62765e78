/*
 * Starts a network fetch of ContactConfig data on request: the constructor creates the net source
 * and attaches a listener typed for ContactConfig, and that listener, not handleMessage, carries
 * the response.
 */
package com.tordarex.home.datamgr;

import com.pelterel.account.ui.datamgr.AbstractDataManager;
import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.tordarex.home.bean.ContactConfig;
import com.tordarex.home.net.ContactConfigNetSrc;

public class ContactConfigMgr extends AbstractDataManager{
	private ContactConfigNetSrc contactConfigNetSrc;
	private DataManagerListener<ContactConfig> contactListener = new DataManagerListener<ContactConfig>();

	public ContactConfigMgr(DataManagerCallBack callBack){
		super(callBack);
		if(contactConfigNetSrc == null){
			contactConfigNetSrc = new ContactConfigNetSrc();
		}
		// The listener is bound once here, so each later request() reports through it.
		contactConfigNetSrc.setListener(contactListener);
	}
	
	public void request(){
		contactConfigNetSrc.request();
	}
	
	@Override
	protected void handleMessage(int what, int arg1, int arg2, Object obj) {
		
	}
}
