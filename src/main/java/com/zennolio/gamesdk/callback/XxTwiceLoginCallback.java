package com.zennolio.gamesdk.callback;

/**
 * 渠道登录后服务器验证失败的回调
 */
public interface XxTwiceLoginCallback {

    void onAuthFail();
}
