package com.zennolio.game.sdk;

/**
 * 用户插件基类,渠道适配类按需重写
 */
public class XXUserAdapter {

    public void login() {
    }

    public void logout() {
    }

    public void exit() {
    }

    public void bindPhone() {
    }

    public void forceVerify() {
    }

    public boolean isSupportMethod(String method) {
        return false;
    }

    public void submitExtraData(XXUserExtraData userExtraData) {
    }
}
