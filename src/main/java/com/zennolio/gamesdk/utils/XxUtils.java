package com.zennolio.gamesdk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.net.model.LoginInfo;
import com.zennolio.gamesdk.net.status.XxBaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源查找、屏幕尺寸与本地存储的工具
 */
public class XxUtils {

    private static final String SP_NAME = "xinxin_info";

    /**
     * 按名称查找资源id,使用当前的SDK上下文
     */
    public static int addRInfo(String type, String name) {
        return addRInfo(getContext(), type, name);
    }

    public static int addRInfo(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static float getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dipValue) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (dipValue * dm.density + 0.5f);
    }

    /**
     * 读取本地保存的字符串,没有时返回""
     */
    public static String getStringKeyForValue(Context context, String key) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * 保存字符串,value为null时删除
     */
    public static void setSharePreferences(Context context, String key, String value) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * 解析保存的账号列表(LoginInfo的JSON数组),为空时返回空列表
     */
    public static List<LoginInfo> getLoginInfo(Context context, String value) {
        if (TextUtils.isEmpty(value)) {
            return new ArrayList<LoginInfo>();
        }
        List<LoginInfo> list = new Gson().fromJson(value, new TypeToken<List<LoginInfo>>() {
        }.getType());
        return list == null ? new ArrayList<LoginInfo>() : list;
    }

    static Context getContext() {
        return XxBaseInfo.gContext != null ? XxBaseInfo.gContext : XXSDK.getInstance().getApplication();
    }
}
