package com.pelterel.account.net.beans.req;

import com.pelterel.fd.codec.bean.BaseReq;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

/**
 * 获取游戏公告和广告条请求.
 */
public class GetWebGameAdReq extends BaseReq {
    @TLVAttribute(tag = 20200701, charset = "UTF-8")
    private String gameCode;

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }
}
