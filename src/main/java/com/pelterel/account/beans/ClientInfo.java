package com.pelterel.account.beans;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.pelterel.account.constants.Constants;

/**
 * 手机、游戏和 SDK 的信息, 随请求发送(UserAgent)
 */
public class ClientInfo {
	/** SDK 版本 */
	public static final String apkVerName = "6.20.0008";
	public static final int apkVerCode = 62008;
	public static final String androidVer = Build.VERSION.RELEASE;
	/** 游戏的 versionCode */
	public static int gameVerCode;
	public static String packageName;
	public static String channelCode;
	public static String networkType;
	public static String imei;
	public static String imsi;
	public static String mac;

	public String cpu = Build.CPU_ABI;
	public String hsman = Build.MANUFACTURER;
	public String hstype = Build.MODEL;
	public String provider;
	public String ramSize;
	public String romSize;
	public String screenSize;
	public String dpi;

	private static ClientInfo instance;

	public static synchronized ClientInfo getInstance(Context context) {
		if (instance == null) {
			instance = new ClientInfo(context.getApplicationContext());
		}
		return instance;
	}

	private ClientInfo(Context ctx) {
		packageName = ctx.getPackageName();
		PackageManager pm = ctx.getPackageManager();
		channelCode = Constants.DEFAULT_CHANNLE;
		try {
			gameVerCode = pm.getPackageInfo(packageName, 0).versionCode;
			Bundle metaData = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
			if (metaData != null && metaData.get(Constants.HTC_CHANNEL_KEY) != null) {
				channelCode = String.valueOf(metaData.get(Constants.HTC_CHANNEL_KEY));
			}
		} catch (PackageManager.NameNotFoundException e) {
		}

		NetworkInfo net = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		networkType = net == null ? "none" : net.getTypeName();

		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		provider = tm.getNetworkOperatorName();
		try {
			imei = tm.getDeviceId();
			imsi = tm.getSubscriberId();
			mac = ((WifiManager) ctx.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
		} catch (SecurityException e) {
			// 没有读手机状态的权限
		}

		ActivityManager.MemoryInfo mem = new ActivityManager.MemoryInfo();
		((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(mem);
		ramSize = mem.totalMem / (1024 * 1024) + "M";
		romSize = new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes() / (1024 * 1024) + "M";

		DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
		screenSize = dm.widthPixels + "*" + dm.heightPixels;
		dpi = String.valueOf(dm.densityDpi);
	}
}
