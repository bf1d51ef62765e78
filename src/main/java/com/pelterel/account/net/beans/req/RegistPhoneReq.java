package com.pelterel.account.net.beans.req;

import com.pelterel.account.net.beans.User;
import com.pelterel.fd.codec.bean.BaseReq;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

/**
 * 手机注册请求.
 */
public class RegistPhoneReq extends BaseReq {
    @TLVAttribute(tag = 20201501, charset = "UTF-8")
    private String authCode;
    @TLVAttribute(tag = 20201502)
    private Integer authCodeType;
    @TLVAttribute(tag = 20201503, charset = "UTF-8")
    private String gameCode;
    @TLVAttribute(tag = 20201504)
    private User user;

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setAuthCodeType(Integer authCodeType) {
        this.authCodeType = authCodeType;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
