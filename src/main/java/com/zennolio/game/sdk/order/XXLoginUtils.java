package com.zennolio.game.sdk.order;

import android.util.Log;

import com.zennolio.game.sdk.verify.XxUser;
import com.zennolio.gamesdk.okhttp3.OkHttpManger;
import com.zennolio.gamesdk.utils.JsonUtils;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 用 SDK 登录结果登录游戏服(同步请求，在子线程调用)
 */
public class XXLoginUtils {

    public static XXAccount login(String url, XxUser user) {
        if (user == null) {
            return null;
        }
        FormBody body = new FormBody.Builder()
                .add("userID", user.getUserID() + "")
                .add("token", user.getToken())
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        try (Response response = OkHttpManger.getInstance().getOkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                Log.e("xinxin", "登录游戏服失败 " + response.code());
                return null;
            }
            XXAccount account = JsonUtils.fromJson(response.body().string(), XXAccount.class);
            if (account == null || account.getRet() != 1) {
                Log.e("xinxin", "登录游戏服失败 " + (account == null ? "" : account.getMsg()));
                return null;
            }
            return account;
        } catch (Exception e) {
            Log.e("xinxin", "登录游戏服失败 " + e.getMessage());
            return null;
        }
    }
}
