/*
 * Binds a phone number to a user: when the network is usable it sends the request through a net
 * source created on first use, otherwise it posts NO_NET_CONNECTED straight to this handler.
 */
package com.pelterel.account.ui.datamgr;

import android.content.Context;

import com.pelterel.account.net.AbstractNetData;
import com.pelterel.account.net.BindPhoneNetSrc;
import com.tordarex.home.utils.CommonUtils;

public class BindPhoneDataMgr extends AbstractDataManager{

	private BindPhoneNetSrc bindphoneNetSrc = null;
	
	public BindPhoneDataMgr(Context ctx,DataManagerCallBack callback) {
		super(callback);
	}

	@Override
	protected void handleMessage(int what, int arg1, int arg2, Object obj) {
		
	}
	
	public void bindPhone(Context ctx,String userCode,String phoneNum,String authcode){
		
		if(CommonUtils.checkNetWorkUse(ctx)){
			if(bindphoneNetSrc == null){
				bindphoneNetSrc = new BindPhoneNetSrc();
				bindphoneNetSrc.setListener(new DataManagerListener<AbstractNetData>());
			}
			bindphoneNetSrc.bindPhone(userCode, phoneNum, authcode);
			
		}else{
			// Sent without the 200 ms delay, with both arguments 0 and no object, so the callback
			// gets what 403.
			sendEmptyMessage(NO_NET_CONNECTED);
		}
	}
	
	public static final int NO_NET_CONNECTED = 403;
}
