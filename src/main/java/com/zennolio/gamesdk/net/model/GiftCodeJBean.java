package com.zennolio.gamesdk.net.model;

/**
 * 领取礼包返回的激活码
 */
public class GiftCodeJBean extends BaseData {
    private String code;

    public String getCode() {
        return code;
    }
}
