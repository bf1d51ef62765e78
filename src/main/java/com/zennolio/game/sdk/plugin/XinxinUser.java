package com.zennolio.game.sdk.plugin;

import android.util.Log;

import com.zennolio.game.sdk.XXPluginFactory;
import com.zennolio.game.sdk.XXUserAdapter;
import com.zennolio.game.sdk.XXUserExtraData;

/**
 * 用户插件:把登录、登出等调用交给配置的用户适配类
 */
public class XinxinUser {

    private static XinxinUser instance;

    private XXUserAdapter userPlugin;

    private XinxinUser() {
    }

    public static XinxinUser getInstance() {
        if (instance == null) {
            instance = new XinxinUser();
        }
        return instance;
    }

    public void init() {
        userPlugin = (XXUserAdapter) XXPluginFactory.getInstance()
                .initPlugin(XXPluginFactory.PLUGIN_TYPE_USER);
    }

    public boolean isSupport(String method) {
        return userPlugin != null && userPlugin.isSupportMethod(method);
    }

    public void login() {
        if (userPlugin == null) {
            Log.e("xinxin", "user plugin not init");
            return;
        }
        userPlugin.login();
    }

    public void logout() {
        if (userPlugin == null) {
            Log.e("xinxin", "user plugin not init");
            return;
        }
        userPlugin.logout();
    }

    public void exit() {
        if (userPlugin == null) {
            Log.e("xinxin", "user plugin not init");
            return;
        }
        userPlugin.exit();
    }

    public void bindPhone() {
        if (userPlugin == null) {
            Log.e("xinxin", "user plugin not init");
            return;
        }
        userPlugin.bindPhone();
    }

    public void forceVerify() {
        if (userPlugin == null) {
            Log.e("xinxin", "user plugin not init");
            return;
        }
        userPlugin.forceVerify();
    }

    public void submitExtraData(XXUserExtraData extraData) {
        if (userPlugin == null) {
            Log.e("xinxin", "user plugin not init");
            return;
        }
        userPlugin.submitExtraData(extraData);
    }
}
