package com.zennolio.gamesdk.net.model;

import java.io.Serializable;

/**
 * 礼包：had 为 1 表示已领取，code 为已领取的激活码
 */
public class GiftDatas implements Serializable {
    private String hd;
    private String name;
    private String content;
    private String usage;
    private String num;
    private String e_date;
    private String img;
    private int had;
    private String code;

    public String getHd() {
        return hd;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getUsage() {
        return usage;
    }

    public String getNum() {
        return num;
    }

    public String getE_date() {
        return e_date;
    }

    public String getImg() {
        return img;
    }

    public int getHad() {
        return had;
    }

    public String getCode() {
        return code;
    }
}
