package com.zennolio.gamesdk.callback;

/**
 * 绑定手机结果回调
 */
public interface BindPhoneCallBack {

    void bindPhoneSucc(int successCode, String successMsg);

    void bindPhoneError(int errorCode, String errorMsg);
}
