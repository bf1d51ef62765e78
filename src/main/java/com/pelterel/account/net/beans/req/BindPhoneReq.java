package com.pelterel.account.net.beans.req;

import com.pelterel.fd.codec.bean.BaseReq;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

/**
 * 绑定手机请求.
 */
public class BindPhoneReq extends BaseReq {
    @TLVAttribute(tag = 20200101, charset = "UTF-8")
    private String authCode;
    @TLVAttribute(tag = 20200102, charset = "UTF-8")
    private String bindphone;
    @TLVAttribute(tag = 20200103)
    private Integer authCodeType;
    @TLVAttribute(tag = 20200104, charset = "UTF-8")
    private String gameCode;

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setBindphone(String bindphone) {
        this.bindphone = bindphone;
    }

    public void setAuthCodeType(Integer authCodeType) {
        this.authCodeType = authCodeType;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }
}
