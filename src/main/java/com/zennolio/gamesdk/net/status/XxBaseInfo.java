package com.zennolio.gamesdk.net.status;

import android.content.Context;

import com.zennolio.gamesdk.net.model.LoginReturn;

/**
 * SDK 运行时的全局信息：游戏参数、当前上下文与登录会话。
 */
public class XxBaseInfo {
    public static final String gVersion = "3.0.5";
    public static String gAppId;
    public static String gAppKey;
    public static String gChannelId;
    public static Context gContext;
    public static LoginReturn gSessionObj;
    public static String[] gImeis;
    public static int isHaveAccountUpgrade;
    public static int screenOrientation;
}
