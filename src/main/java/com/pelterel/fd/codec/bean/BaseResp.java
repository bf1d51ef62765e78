package com.pelterel.fd.codec.bean;

import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

/**
 * 所有回复的父类: 响应码(200 为成功)和响应信息.
 */
public class BaseResp {
    @TLVAttribute(tag = 20100101)
    private Integer responseCode;
    @TLVAttribute(tag = 20100102, charset = "UTF-8")
    private String responseMsg;

    public Integer getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }
}
