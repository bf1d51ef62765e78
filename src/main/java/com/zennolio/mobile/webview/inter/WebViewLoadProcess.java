package com.zennolio.mobile.webview.inter;

/**
 * 游戏页面加载进度回调
 */
public interface WebViewLoadProcess {

    void onLoadFinish();
}
