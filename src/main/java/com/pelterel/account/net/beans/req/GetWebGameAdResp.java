package com.pelterel.account.net.beans.req;

import com.pelterel.account.net.beans.WebGameAd;
import com.pelterel.account.net.beans.WebGameEmbedAd;
import com.pelterel.fd.codec.bean.BaseResp;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

public class GetWebGameAdResp extends BaseResp {
    @TLVAttribute(tag = 20200801)
    private WebGameAd webGameAd;
    @TLVAttribute(tag = 20200802)
    private WebGameEmbedAd webGameEmbedAd;

    public WebGameAd getWebGameAd() {
        return webGameAd;
    }

    public WebGameEmbedAd getWebGameEmbedAd() {
        return webGameEmbedAd;
    }
}
