package com.pelterel.account.net.beans.req;

import com.pelterel.fd.codec.bean.BaseResp;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

public class ModifyPasswordResp extends BaseResp {
    @TLVAttribute(tag = 20201401, charset = "UTF-8")
    private String password;

    public String getPassword() {
        return password;
    }
}
