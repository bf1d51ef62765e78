package com.pelterel.account.net.beans.req;

import com.pelterel.fd.codec.bean.BaseReq;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

/**
 * 获取短信验证码请求.
 */
public class GetAuthCodeReq extends BaseReq {
    @TLVAttribute(tag = 20200301)
    private Integer authCodeType;
    @TLVAttribute(tag = 20200302, charset = "UTF-8")
    private String bindphone;

    public void setAuthCodeType(Integer authCodeType) {
        this.authCodeType = authCodeType;
    }

    public void setBindphone(String bindphone) {
        this.bindphone = bindphone;
    }
}
