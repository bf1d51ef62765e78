package com.zennolio.game.sdk;

import com.zennolio.game.sdk.verify.XxUser;

/**
 * 游戏实现的SDK回调
 */
public interface XxSDKCallBack {

    void onInitResult(int code);

    void onLoginResult(XxUser user, boolean success);

    void onLogoutResult(int code);

    void onPayResult(int code);

    void onExitResult(boolean exit);
}
