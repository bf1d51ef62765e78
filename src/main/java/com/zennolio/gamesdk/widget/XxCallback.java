package com.zennolio.gamesdk.widget;

/**
 * 带标记的回调, 由 XxFrameInnerView 按 tag 管理
 */
public class XxCallback {

    public int mTag;
    public XxCallbackListener<?> mCallbackListener;

    public XxCallback(int tag, XxCallbackListener<?> callbackListener) {
        mTag = tag;
        mCallbackListener = callbackListener;
    }
}
