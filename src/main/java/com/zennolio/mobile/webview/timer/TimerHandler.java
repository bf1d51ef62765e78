package com.zennolio.mobile.webview.timer;

import android.app.Activity;
import android.os.Handler;

import com.zennolio.mobile.webview.inter.ITmer;

/**
 * 延时定时器: 到时后在主线程回调一次 ITmer.onTimesUp
 */
public class TimerHandler {

    public void start(Activity activity, long delayMillis, final ITmer tmer) {
        new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                tmer.onTimesUp();
            }
        }, delayMillis);
    }
}
