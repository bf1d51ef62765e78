package com.zennolio.gamesdk.net.http;

/**
 * 请求结果回调，在主线程调用
 */
public abstract class CommomCallBack {

    public abstract void onSucceed(String response, String ticket, XxHttpRequest request);

    public abstract void onFailure(int code, String msg);
}
