package com.zennolio.gamesdk.base;

import android.content.Context;

import com.zennolio.gamesdk.statistics.util.Util;

/**
 * 手机基础信息
 */
public class XxPhoneBaseInfoHelper {

    public static String getPhoneId(Context context) {
        return Util.getDeviceParams(context);
    }
}
