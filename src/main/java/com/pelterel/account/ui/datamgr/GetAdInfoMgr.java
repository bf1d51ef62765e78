/*
 * Fetches ad info once per process and stores each ad as JSON under a key chosen by its position;
 * a failed or empty response clears the stored ads instead. It has no callback, so results end in
 * handleMessage.
 */
package com.pelterel.account.ui.datamgr;

import android.content.Context;

import com.pelterel.account.net.GetAdInfoSrc;
import com.pelterel.account.net.beans.req.SdkAd;
import com.pelterel.account.net.beans.req.SdkAdInfoData;
import com.pelterel.account.util.DataStoreUtils;

import java.util.ArrayList;

public class GetAdInfoMgr extends AbstractDataManager {
	private Context context = null;
	private static SdkAdInfoData gameAdv = null;
	private GetAdInfoSrc netSrc = new GetAdInfoSrc();
	
	public GetAdInfoMgr(Context ctx){
		context = ctx;
		netSrc.setListener(new DataManagerListener<SdkAdInfoData>());
	}
	
	@Override
	protected void handleMessage(int what, int arg1, int arg2, Object obj) {
	
		if(100 == what && obj instanceof SdkAdInfoData){
			gameAdv = (SdkAdInfoData) obj;
			ArrayList<SdkAd> list = gameAdv.list;
			if(list == null){
				DataStoreUtils.cleanAdInfo(context);
				return;
			}
			// position 1: login, 2: logout, 3: gift
			for(SdkAd sAd : list){
				// Positions other than 1, 2 and 3 are skipped; a later ad with the same position
				// is saved again under the same key.
				if(sAd.getSdkAdPosition() == 1){
					DataStoreUtils.saveLocalInfo(context,"login_adv",sAd.toJsonString());
				}else if(sAd.getSdkAdPosition() == 2){
					DataStoreUtils.saveLocalInfo(context,"logout_adv",sAd.toJsonString());
				}else if(sAd.getSdkAdPosition() == 3){
					DataStoreUtils.saveLocalInfo(context,"gift_adv",sAd.toJsonString());
				}
				
			}
		}else{
			DataStoreUtils.cleanAdInfo(context);
		}
	}

	
	public static void initAdSdkInfo(Context ctx){
		if(null == gameAdv){
			GetAdInfoMgr mgr = new GetAdInfoMgr(ctx);
			mgr.requestAdvInfo();
			// Results arrive only as delayed messages, so when this runs on the handler's thread
			// the old ads are cleared before any new ones are saved.
			DataStoreUtils.cleanAdInfo(ctx);
		}
		
	}
	
	private void requestAdvInfo(){
		netSrc.doRequest();
	}
}
