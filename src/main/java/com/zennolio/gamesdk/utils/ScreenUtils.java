package com.zennolio.gamesdk.utils;

import android.content.Context;

/**
 * 屏幕信息
 */
public class ScreenUtils {

    /**
     * 当前屏幕方向,Configuration.ORIENTATION_PORTRAIT 或 ORIENTATION_LANDSCAPE
     */
    public static int getScreenOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }
}
