package com.zennolio.game.sdk.plugin;

import android.util.Log;

import com.zennolio.game.sdk.XXPay;
import com.zennolio.game.sdk.XXPayParams;
import com.zennolio.game.sdk.XXPluginFactory;

/**
 * 支付插件:把支付调用交给配置的支付适配类
 */
public class XinxinPay {

    private static XinxinPay instance;

    private XXPay payPlugin;

    private XinxinPay() {
    }

    public static XinxinPay getInstance() {
        if (instance == null) {
            instance = new XinxinPay();
        }
        return instance;
    }

    public void init() {
        payPlugin = (XXPay) XXPluginFactory.getInstance()
                .initPlugin(XXPluginFactory.PLUGIN_TYPE_PAY);
    }

    public void pay(XXPayParams params) {
        if (payPlugin == null) {
            Log.e("xinxin", "pay plugin not init");
            return;
        }
        payPlugin.pay(params);
    }
}
