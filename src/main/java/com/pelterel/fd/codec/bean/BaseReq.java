package com.pelterel.fd.codec.bean;

import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

/**
 * 所有请求的父类, 每个请求都带客户端信息和用户代码.
 */
public class BaseReq {
    @TLVAttribute(tag = 20100001)
    private UserAgent userAgent;
    @TLVAttribute(tag = 20100002, charset = "UTF-8")
    private String usercode;

    public void setUserAgent(UserAgent userAgent) {
        this.userAgent = userAgent;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }
}
