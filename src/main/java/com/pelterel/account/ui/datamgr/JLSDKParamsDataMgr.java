/*
 * Keeps the game QQ and phone in static fields, loading them from local storage and requesting
 * them from the network when the cache is empty or stale. A successful response only replaces the
 * static values.
 */
package com.pelterel.account.ui.datamgr;

import android.content.Context;
import android.text.TextUtils;

import com.pelterel.account.net.JLSDKParamsNetSrc;
import com.pelterel.account.net.beans.SDKParamsData;
import com.pelterel.account.util.DataStoreUtils;

public class JLSDKParamsDataMgr extends AbstractDataManager {

	private static String gameQQ = null;
	private static String gamePhone = null;
	private JLSDKParamsNetSrc paramsNetSrc = new JLSDKParamsNetSrc();
	
	public static final String PARAMS_UPDATE_TIME = "sdk_update_time";
	public static final String GAME_QQ = "jl_g_qq";
	public static final String GAME_PHONE = "jl_g_phone";
	
	
	public JLSDKParamsDataMgr(){
		paramsNetSrc.setListener(new DataManagerListener<SDKParamsData>());
	}
	
	public static String getGameQQ() {
		return gameQQ;
	}

	public static void setGameQQ(String gameQQ) {
		JLSDKParamsDataMgr.gameQQ = gameQQ;
	}

	public static String getGamePhone() {
		return gamePhone;
	}

	public static void setGamePhone(String gamePhone) {
		JLSDKParamsDataMgr.gamePhone = gamePhone;
	}

	@Override
	protected void handleMessage(int what, int arg1, int arg2, Object obj) {
		if(100 == what && obj instanceof SDKParamsData){
			SDKParamsData data = (SDKParamsData) obj;
			gameQQ = data.getGameQQ();
			gamePhone = data.getGamePhone();
		}
	}

	public static void initSDKParams(Context ctx){
		// Once gameQQ is set, whether by load, setter or response, later calls do nothing.
		if(null == gameQQ){
			gameQQ = DataStoreUtils.readLocalInfo(ctx, GAME_QQ);
			gamePhone = DataStoreUtils.readLocalInfo(ctx, GAME_PHONE);
			if(!TextUtils.isEmpty(gameQQ)){
				String lastStr;
				long timeLastUpdate=0;
				try {
					lastStr = DataStoreUtils.readLocalInfo(ctx, PARAMS_UPDATE_TIME);
					// A missing or non-numeric value throws, is caught, and leaves timeLastUpdate
					// at 0, which forces a request.
					timeLastUpdate = Long.valueOf(lastStr);
				} catch (Exception e) {
				}
				// cached params are refreshed at most once a day
				long curr = System.currentTimeMillis();
				// 24*3600*1000 is 86,400,000 ms; a value saved 10 hours ago gives 36,000,000, so
				// the method returns without a request.
				if(curr-timeLastUpdate < 24*3600*1000){
					return ;
				}
				
			}
			// Reached when the stored QQ is empty or the cache is a day or more old.
			JLSDKParamsDataMgr mgr = new JLSDKParamsDataMgr();
			mgr.requestSDKParams();
		}
		
	}
	
	private void requestSDKParams(){
		paramsNetSrc.doRequest();
	}
}
