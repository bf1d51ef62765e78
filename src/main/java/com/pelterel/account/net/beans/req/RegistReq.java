package com.pelterel.account.net.beans.req;

import com.pelterel.account.net.beans.User;
import com.pelterel.fd.codec.bean.BaseReq;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

/**
 * 注册请求.
 */
public class RegistReq extends BaseReq {
    @TLVAttribute(tag = 20201701)
    private Short registType;
    @TLVAttribute(tag = 20201702)
    private User user;
    @TLVAttribute(tag = 20201703, charset = "UTF-8")
    private String gameCode;

    public void setRegistType(Short registType) {
        this.registType = registType;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }
}
