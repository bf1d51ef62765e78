// Stand-in for QuickSDK (outside code that no registry serves): finds the adapters of the channel the config names.
package com.quicksdk;

import android.util.Log;

import com.quicksdk.utility.AppConfig;

/**
 * 按配置里的渠道名(channel)反射取得 com.quicksdk.apiadapter.渠道名.SdkAdapter/UserAdapter/PayAdapter 的 getInstance()，没有该类时为 null
 */
final class Channel {
    static final String NOT_FOUND = "channel adapter not found";

    private Channel() {
    }

    static String adapterClassName(String adapter) {
        return "com.quicksdk.apiadapter." + AppConfig.getInstance().getConfigValue("channel") + "." + adapter;
    }

    @SuppressWarnings("unchecked")
    static <T> T adapter(String adapter) {
        String className = adapterClassName(adapter);
        try {
            return (T) Class.forName(className).getMethod("getInstance").invoke(null);
        } catch (ReflectiveOperationException e) {
            Log.e("quicksdk", NOT_FOUND + ": " + className);
            return null;
        }
    }
}
