package com.zennolio.gamesdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennolio.gamesdk.net.model.LoginInfo;

import java.util.List;

/**
 * 本机登录过的账号与自动登录账号,保存在SharedPreferences中。
 * 账号列表为LoginInfo的JSON数组(u 账号,p 密码,s 是否记住密码),最近登录的在最后;
 * 自动登录账号与密码存于xinxin_account、xinxin_password。
 */
public class LoginInfoUtils {

    private static final String KEY_LOGIN_INFO = "xinxin_login_info";
    private static final String KEY_ACCOUNT = "xinxin_account";
    private static final String KEY_PASSWORD = "xinxin_password";

    public static List<LoginInfo> getLoginInfoFormSDCard() {
        Context context = XxUtils.getContext();
        return XxUtils.getLoginInfo(context, XxUtils.getStringKeyForValue(context, KEY_LOGIN_INFO));
    }

    /**
     * 保存登录成功的账号(同名的先删除,新的放最后),并记为自动登录账号;不记住密码时不保存密码
     */
    public static void addLoginInfoToSDCard(Context context, String uname, String psd, boolean savePsd) {
        String password = savePsd ? psd : "";
        JsonArray accounts = removeAccount(readAccounts(context), uname);
        JsonObject info = new JsonObject();
        info.addProperty("u", uname);
        info.addProperty("p", password);
        info.addProperty("s", savePsd);
        accounts.add(info);
        XxUtils.setSharePreferences(context, KEY_LOGIN_INFO, accounts.toString());
        XxUtils.setSharePreferences(context, KEY_ACCOUNT, uname);
        XxUtils.setSharePreferences(context, KEY_PASSWORD, password);
    }

    /**
     * 删除保存的账号;是自动登录账号时一并清除自动登录信息
     */
    public static void delAccountFormSDCard(String uname) {
        Context context = XxUtils.getContext();
        JsonArray accounts = removeAccount(readAccounts(context), uname);
        XxUtils.setSharePreferences(context, KEY_LOGIN_INFO, accounts.toString());
        if (uname.equals(XxUtils.getStringKeyForValue(context, KEY_ACCOUNT))) {
            XxUtils.setSharePreferences(context, KEY_ACCOUNT, null);
            XxUtils.setSharePreferences(context, KEY_PASSWORD, null);
        }
    }

    /**
     * 列表中的自动登录账号,没有则取最后一个;列表为空返回null
     */
    public static LoginInfo getLastLoginInfo(Context context, List<LoginInfo> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        String account = XxUtils.getStringKeyForValue(context, KEY_ACCOUNT);
        for (LoginInfo info : list) {
            if (account.equals(info.getU())) {
                return info;
            }
        }
        return list.get(list.size() - 1);
    }

    private static JsonArray readAccounts(Context context) {
        String value = XxUtils.getStringKeyForValue(context, KEY_LOGIN_INFO);
        if (TextUtils.isEmpty(value)) {
            return new JsonArray();
        }
        return JsonParser.parseString(value).getAsJsonArray();
    }

    private static JsonArray removeAccount(JsonArray accounts, String uname) {
        JsonArray result = new JsonArray();
        for (int i = 0; i < accounts.size(); i++) {
            JsonObject info = accounts.get(i).getAsJsonObject();
            if (!uname.equals(info.get("u").getAsString())) {
                result.add(info);
            }
        }
        return result;
    }
}
