package com.zennolio.gamesdk.net.model;

/**
 * 版本更新(update)返回：is_update 为 1 时有新版本 version
 */
public class XxNewAppVersionInfo {
    private String key;
    private int is_update;
    private String version;

    public String getKey() {
        return key;
    }

    public int getIs_update() {
        return is_update;
    }

    public String getVersion() {
        return version;
    }
}
