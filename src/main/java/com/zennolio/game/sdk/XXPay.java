package com.zennolio.game.sdk;

/**
 * 支付插件接口
 */
public interface XXPay {

    void pay(XXPayParams xxPayParams);

    boolean isSupportMethod(String method);
}
