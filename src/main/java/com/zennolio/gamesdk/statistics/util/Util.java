package com.zennolio.gamesdk.statistics.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.zennolio.gamesdk.base.CommonFunctionUtils;

import java.util.UUID;

/**
 * 设备与网络信息
 */
public class Util {

    private static final String SP_NAME = "xinxin_device";
    private static final String KEY_DEVICE_ID = "device_id";
    private static String sDeviceId;

    /**
     * 设备唯一标识:ANDROID_ID,取不到时生成一次UUID并保存;取到后在进程内复用
     */
    public static String getDeviceParams(Context context) {
        if (sDeviceId != null) {
            return sDeviceId;
        }
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(deviceId)) {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            deviceId = sp.getString(KEY_DEVICE_ID, "");
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString();
                sp.edit().putString(KEY_DEVICE_ID, deviceId).apply();
            }
        }
        sDeviceId = deviceId;
        return deviceId;
    }

    public static boolean isNetworkConnected(Context context) {
        return CommonFunctionUtils.isNetWorkAvailable(context);
    }
}
