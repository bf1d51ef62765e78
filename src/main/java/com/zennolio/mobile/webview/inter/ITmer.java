package com.zennolio.mobile.webview.inter;

/**
 * 定时到点回调
 */
public interface ITmer {

    void onTimesUp();
}
