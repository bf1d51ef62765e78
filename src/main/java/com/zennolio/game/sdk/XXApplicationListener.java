package com.zennolio.game.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 被代理的Application需实现的接口
 */
public interface XXApplicationListener {

    void onTwProxyAttachBaseContext(Context base);

    void onTwProxyCreate();

    void onTwProxyConfigurationChanged(Configuration config);
}
