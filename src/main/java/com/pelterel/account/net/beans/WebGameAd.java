package com.pelterel.account.net.beans;

import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

/**
 * 登录后弹出的游戏公告.
 */
public class WebGameAd {
    @TLVAttribute(tag = 20100401, charset = "UTF-8")
    private String adTitle;
    @TLVAttribute(tag = 20100402, charset = "UTF-8")
    private String adContent;

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdContent() {
        return adContent;
    }
}
