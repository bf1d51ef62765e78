package com.zennolio.game.sdk.utils;

import android.content.Context;

import com.zennolio.game.sdk.XXPluginFactory;

/**
 * 读取应用meta-data的工具
 */
public class XXHttpUtils {

    /**
     * 整数meta-data,值可能以整数或字符串存放,没有或无法解析时返回0
     */
    public static int getIntFromMateData(Context context, String key) {
        Object value = XXPluginFactory.getInstance().getMetaData(context).get(key);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value != null) {
            try {
                return Integer.parseInt(value.toString().trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 字符串meta-data,没有时返回""
     */
    public static String getStringFromMateData(Context context, String key) {
        Object value = XXPluginFactory.getInstance().getMetaData(context).get(key);
        return value == null ? "" : value.toString();
    }

    /**
     * 布尔meta-data,值可能以布尔或字符串存放,没有时返回false
     */
    public static boolean getBooleanFromMateData(Context context, String key) {
        Object value = XXPluginFactory.getInstance().getMetaData(context).get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value != null && Boolean.parseBoolean(value.toString());
    }
}
