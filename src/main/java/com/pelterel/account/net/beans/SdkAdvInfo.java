package com.pelterel.account.net.beans;

import com.pelterel.account.net.AbstractNetData;

/**
 * 游戏公告和个人中心广告条.
 */
public class SdkAdvInfo extends AbstractNetData {
    private WebGameAd webGameAd;
    private WebGameEmbedAd webGameEmbedAd;

    public WebGameAd getWebGameAd() {
        return webGameAd;
    }

    public void setWebGameAd(WebGameAd webGameAd) {
        this.webGameAd = webGameAd;
    }

    public WebGameEmbedAd getWebGameEmbedAd() {
        return webGameEmbedAd;
    }

    public void setWebGameEmbedAd(WebGameEmbedAd webGameEmbedAd) {
        this.webGameEmbedAd = webGameEmbedAd;
    }
}
