/*
 * Reads boolean flags from the app's manifest metadata through XXHttpUtils to choose which kind of
 * web view the game uses. It also holds one process-wide flag that records whether the X5 core
 * initialized.
 */
package com.zennolio.mobile.handler;

import android.content.Context;
import android.util.Log;

import com.zennolio.game.sdk.utils.XXHttpUtils;

/**
 * X5浏览器优化处理
 */
public class WebviewSelectHandler {
    public static final String X5_WEBVIEW = "X5_WEBVIEW";
    public static final String NORMAL_WEBVIEW = "NORMAL_WEBVIEW";
    public static final String CACHE_WEBVIEW = "CACHE_WEBVIEW";
    /**
     * Starts as true, so it reads false only after setX5InitSuccess(false), for example when X5
     * initialization times out or reports failure. It is static and shared by every caller in the
     * process.
     */
    private static boolean isX5InitSuccess = true;


    /**
     * @return boolean 是否使用原生webview
     */
    public static boolean isNormalWebview(Context context) {
        return !isX5Webview(context) || !isCacheWebview(context);
    }

    /**
     * @return boolean 是否使用x5webview
     */
    public static boolean isX5Webview(Context context) {
        return XXHttpUtils.getBooleanFromMateData(context, "H5GAME_ISX5WEBVIEW");
    }

    /**
     * @return boolean 是否使用x5内核下再做缓存处理
     */
    public static boolean isX5andCacheWebview(Context context) {
        // The metadata is read twice, once for the log line and once for the return value.
        Log.i("xinxin", "isX5andCacheWebview = " + XXHttpUtils.getBooleanFromMateData(context, "H5GAME_ISX5ANDCACHEWEBVIEW"));
        return XXHttpUtils.getBooleanFromMateData(context, "H5GAME_ISX5ANDCACHEWEBVIEW");
    }


    /**
     * @return boolean 是使用使用SDK层缓存处理 增强版缓存
     */
    public static boolean isCacheWebview(Context context) {
        return XXHttpUtils.getBooleanFromMateData(context, "H5GAME_ISCACHEWEBVIEW");
    }


    public static boolean isX5InitSuccess() {
        return isX5InitSuccess;
    }

    public static void setX5InitSuccess(boolean x5InitSuccess) {
        isX5InitSuccess = x5InitSuccess;
    }
}
