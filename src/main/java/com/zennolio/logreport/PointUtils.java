package com.zennolio.logreport;

import android.util.Log;

/**
 * 埋点:记录SDK流程中的关键事件
 */
public class PointUtils {

    public static void getBurialPonit(String event, String value) {
        Log.i("xinxin", "burial point: " + event + (value == null || value.length() == 0 ? "" : " , " + value));
    }
}
