package com.zennolio.mobile.webview.inter;

/**
 * 游戏 webview 的统一接口(原生 H5CacheWebview 与 X5 H5X5CacheWebview)
 */
public interface IWebview {

    void setCallback(WebViewLoadProcess callback);

    IWebview setBasicUrl(String statisticsuser);

    void loadwebUrl(String gameurl);

    void postR(Runnable runnable);

    void onWebPause();

    void onWebResume();

    void onDestroy();

    void setVisibility(int visibility);

    void setBackgroundResource(int resid);

    void loadBlank();
}
