package com.pelterel.account.net.beans.req;

import com.pelterel.fd.codec.bean.BaseReq;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

/**
 * 获取游戏客服电话和 QQ 群请求.
 */
public class GetWebGameBasicReq extends BaseReq {
    @TLVAttribute(tag = 20200901, charset = "UTF-8")
    private String gameCode;

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }
}
