/*
 * Works like the contact-config manager, but for SdkForceUpdateConfig: the constructor builds a
 * GameUpdateNetSrc and binds a typed listener, and request() starts the fetch whose result flows
 * through that listener.
 */
package com.tordarex.home.datamgr;

import com.pelterel.account.ui.datamgr.AbstractDataManager;
import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.tordarex.home.bean.SdkForceUpdateConfig;
import com.tordarex.home.net.GameUpdateNetSrc;

public class GameUpdateMgr extends AbstractDataManager{
	GameUpdateNetSrc gameUpdateNetSrc;
	DataManagerListener<SdkForceUpdateConfig> updateListener = new DataManagerListener<SdkForceUpdateConfig>();
	public GameUpdateMgr(DataManagerCallBack callBack) {
		super(callBack);
		if(gameUpdateNetSrc == null){
			gameUpdateNetSrc = new GameUpdateNetSrc();
		}
		// request() relies on this listener already being attached.
		gameUpdateNetSrc.setListener(updateListener);
	}
	
	public void request(){
		gameUpdateNetSrc.request();
	}

	@Override
	protected void handleMessage(int what, int arg1, int arg2, Object obj) {
		
	}

}
