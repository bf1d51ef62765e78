package com.zennolio.gamesdk.utils;

/**
 * 防止重复点击
 */
public class IsFastClickUtils {

    private static long lastClickTime;

    /**
     * 距上一次有效点击不足interval毫秒时返回true
     */
    public static boolean isFastClick(long interval) {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < interval) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
