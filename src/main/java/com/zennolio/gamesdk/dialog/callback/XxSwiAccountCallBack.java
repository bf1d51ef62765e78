package com.zennolio.gamesdk.dialog.callback;

/**
 * 自动登录等待框回调:切换账号或倒计时结束后登录
 */
public interface XxSwiAccountCallBack {

    void swiAccount();

    void timeOutLogin();
}
