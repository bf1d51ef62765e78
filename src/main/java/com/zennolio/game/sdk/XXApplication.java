/*
 * Forwards the app's process-level lifecycle to the XXSDK singleton. Android calls
 * attachBaseContext before onCreate, so the SDK first loads its config and builds its proxy
 * listeners, then notifies them on create and on configuration changes.
 */
package com.zennolio.game.sdk;

import android.content.Context;
import android.content.res.Configuration;

import com.quicksdk.QuickSdkApplication;
import com.zennolio.gamesdk.utils.permissions.SoulPermission;

/**
 * XXApplication是应用的父类
 */
public class XXApplication extends QuickSdkApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after the parent's onCreate, so the listeners built during attachBaseContext
        // receive their create call here.
        XXSDK.getInstance().onAppCreate(this);
        //同时初始化权限的东西
        SoulPermission.init(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        XXSDK.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        XXSDK.getInstance().onAppConfigurationChanged(this, newConfig);

    }
}
