package com.zennolio.gamesdk.net.model;

public class CommenHttpResult extends BaseData {
    private String sessionid;
    private int is_report;
    private float tou_tiao_money;

    public String getSessionid() {
        return sessionid;
    }

    public int getIs_report() {
        return is_report;
    }

    public float getTou_tiao_money() {
        return tou_tiao_money;
    }
}
