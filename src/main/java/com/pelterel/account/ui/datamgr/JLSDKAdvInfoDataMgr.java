/*
 * Fetches SDK ad info once, keeps it in a static field and copies the embedded ad's id, title and
 * two image fields into local storage; a failed response changes nothing.
 */
package com.pelterel.account.ui.datamgr;

import android.content.Context;

import com.pelterel.account.net.SDKAdvInfoNetSrc;
import com.pelterel.account.net.beans.SdkAdvInfo;
import com.pelterel.account.net.beans.WebGameEmbedAd;
import com.pelterel.account.util.DataStoreUtils;

public class JLSDKAdvInfoDataMgr extends AbstractDataManager {

	private Context ctx = null;
	/**
	 * Shared by all instances and set only on a successful response, so getGameAdv returns null
	 * before then and initJLSDKAdv requests again on each call.
	 */
	private static SdkAdvInfo gameAdv = null;
	private SDKAdvInfoNetSrc advNetSrc = new SDKAdvInfoNetSrc();
	
	public JLSDKAdvInfoDataMgr(Context ctx){
		this.ctx = ctx;
		advNetSrc.setListener(new DataManagerListener<SdkAdvInfo>());
	}
	
	@Override
	protected void handleMessage(int what, int arg1, int arg2, Object obj) {
	
		if(100 == what && obj instanceof SdkAdvInfo){
			gameAdv = (SdkAdvInfo) obj;
			WebGameEmbedAd embAd = gameAdv.getWebGameEmbedAd();
			// A response without an embedded ad is still cached, which stops later requests but
			// stores nothing.
			if(null != embAd){
				DataStoreUtils.saveLocalInfo(ctx, "adId", embAd.getAdId());
				DataStoreUtils.saveLocalInfo(ctx, "adTitle", embAd.getAdTitle());
				DataStoreUtils.saveLocalInfo(ctx, "adImgBig", embAd.getAdImgBig());
				DataStoreUtils.saveLocalInfo(ctx, "adImgSmall", embAd.getAdImgSmall());
			}
		}
	}

	public static SdkAdvInfo getGameAdv(){
		return gameAdv;
	}
	
	public static void initJLSDKAdv(Context ctx){
		if(null == gameAdv){
			JLSDKAdvInfoDataMgr mgr = new JLSDKAdvInfoDataMgr(ctx);
			mgr.requestAdvInfo();
		}
		
	}
	
	private void requestAdvInfo(){
		advNetSrc.doRequest();
	}
}
