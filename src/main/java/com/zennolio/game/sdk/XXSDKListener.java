package com.zennolio.game.sdk;

import com.zennolio.game.sdk.verify.XxUser;

/**
 * SDK结果监听
 */
public interface XXSDKListener {

    void onResult(int code, String msg);

    void onAuthResult(XxUser user);
}
