package com.pelterel.account.net.beans.req;

import com.pelterel.fd.codec.bean.BaseReq;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

/**
 * 找回密码请求.
 */
public class ResetPwdSdkReq extends BaseReq {
    @TLVAttribute(tag = 20201901, charset = "UTF-8")
    private String authCode;
    @TLVAttribute(tag = 20201902)
    private Integer authCodeType;
    @TLVAttribute(tag = 20201903, charset = "UTF-8")
    private String bindphone;
    @TLVAttribute(tag = 20201904, charset = "UTF-8")
    private String gameCode;
    @TLVAttribute(tag = 20201905, charset = "UTF-8")
    private String password;
    @TLVAttribute(tag = 20201906, charset = "UTF-8")
    private String salt;

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setAuthCodeType(Integer authCodeType) {
        this.authCodeType = authCodeType;
    }

    public void setBindphone(String bindphone) {
        this.bindphone = bindphone;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }
}
