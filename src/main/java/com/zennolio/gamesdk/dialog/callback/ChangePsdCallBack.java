package com.zennolio.gamesdk.dialog.callback;

/**
 * 修改密码成功回调
 */
public interface ChangePsdCallBack {

    void changePsdSucceed();
}
