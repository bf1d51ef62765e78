package com.zennolio.gamesdk.callback;

/**
 * 实名认证结果回调
 */
public interface AuthenticationCallBack {

    void realNameAuthenticatSucc(int successCode, String successMsg);

    void realNameAuthenticatError(int errorCode, String errorMsg);
}
