package com.zennolio.gamesdk.utils.permissions;

import android.app.Application;

/**
 * 权限工具的初始化,保存Application
 */
public class SoulPermission {

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }
}
