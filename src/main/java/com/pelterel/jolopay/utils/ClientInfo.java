package com.pelterel.jolopay.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 支付页用到的手机信息: 屏幕宽高(像素)
 */
public class ClientInfo {
	private static ClientInfo instance;
	private int screenWidth;
	private int screenHeight;

	public static synchronized ClientInfo getInstance(Activity activity) {
		if (instance == null) {
			instance = new ClientInfo(activity);
		}
		return instance;
	}

	private ClientInfo(Activity activity) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}
}
