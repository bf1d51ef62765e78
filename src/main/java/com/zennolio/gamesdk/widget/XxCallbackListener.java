package com.zennolio.gamesdk.widget;

/**
 * XxFrameInnerView 登记的回调, 页面退出时 destroy
 */
public interface XxCallbackListener<T> {

    void destroy();
}
