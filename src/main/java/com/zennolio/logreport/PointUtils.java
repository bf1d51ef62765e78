package com.zennolio.logreport;

import android.util.Log;

import com.zennolio.gamesdk.net.service.BaseService;

/**
 * 埋点:记录SDK流程中的关键事件,并上报到日志接口(BaseService.LOG_URL)
 */
public class PointUtils {

    public static void getBurialPonit(String event, String value) {
        Log.i("xinxin", "burial point: " + event + (value == null || value.length() == 0 ? "" : " , " + value));
        LogReportUtils.post(BaseService.LOG_URL, event, "value", value);
    }
}
