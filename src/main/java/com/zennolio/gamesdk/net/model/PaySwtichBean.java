package com.zennolio.gamesdk.net.model;

/**
 * 支付方式开关：platform 为 "0" 走第三方支付
 */
public class PaySwtichBean extends BaseData {
    private String platform;

    public String getPlatform() {
        return platform;
    }
}
