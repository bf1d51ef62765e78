package com.zennolio.gamesdk.net.model;

/**
 * 网页支付：data 为支付页地址
 */
public class WebPlayJavaBean extends BaseData {
    private String data;

    public String getData() {
        return data;
    }
}
