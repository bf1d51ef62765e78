package com.pelterel.account.net.beans.req;

import com.pelterel.fd.codec.bean.BaseResp;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

public class GetWebGameBasicResp extends BaseResp {
    @TLVAttribute(tag = 20201001, charset = "UTF-8")
    private String phone;
    @TLVAttribute(tag = 20201002, charset = "UTF-8")
    private String qqGroup;

    public String getPhone() {
        return phone;
    }

    public String getQqGroup() {
        return qqGroup;
    }
}
