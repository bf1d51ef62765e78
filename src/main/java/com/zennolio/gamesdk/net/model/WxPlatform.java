package com.zennolio.gamesdk.net.model;

/**
 * 登录方式：platform 为 "1" 走新欣登录
 */
public class WxPlatform extends BaseData {
    private String platform;

    public String getPlatform() {
        return platform;
    }
}
