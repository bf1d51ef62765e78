package com.zennolio.gamesdk.net.model;

/**
 * 登录前公告：show 为 1 时弹出 url
 */
public class ShowPopImgData extends BaseData {
    private int show;
    private String url;

    public int getShow() {
        return show;
    }

    public String getUrl() {
        return url;
    }
}
