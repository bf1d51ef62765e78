package com.pelterel.account.net.beans.req;

import com.pelterel.fd.codec.bean.BaseReq;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

/**
 * 获取 sdk 广告请求.
 */
public class GetSdkAdReq extends BaseReq {
    @TLVAttribute(tag = 20200501, charset = "UTF-8")
    private String gameCode;

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }
}
