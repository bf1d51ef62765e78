package com.pelterel.account.net.beans;

import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

/**
 * 个人中心里的广告条.
 */
public class WebGameEmbedAd {
    @TLVAttribute(tag = 20100501, charset = "UTF-8")
    private String adId;
    @TLVAttribute(tag = 20100502, charset = "UTF-8")
    private String adTitle;
    @TLVAttribute(tag = 20100503, charset = "UTF-8")
    private String adImgBig;
    @TLVAttribute(tag = 20100504, charset = "UTF-8")
    private String adImgSmall;
    @TLVAttribute(tag = 20100505, charset = "UTF-8")
    private String adContent;

    public String getAdId() {
        return adId;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdImgBig() {
        return adImgBig;
    }

    public String getAdImgSmall() {
        return adImgSmall;
    }

    public String getAdContent() {
        return adContent;
    }
}
