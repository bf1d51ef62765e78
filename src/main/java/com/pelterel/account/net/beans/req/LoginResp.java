package com.pelterel.account.net.beans.req;

import com.pelterel.account.net.beans.User;
import com.pelterel.fd.codec.bean.BaseResp;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

public class LoginResp extends BaseResp {
    @TLVAttribute(tag = 20201201)
    private User user;
    @TLVAttribute(tag = 20201202, charset = "UTF-8")
    private String sessionid;
    @TLVAttribute(tag = 20201203, charset = "UTF-8")
    private String gameSignature;
    @TLVAttribute(tag = 20201204, charset = "UTF-8")
    private String gameSignatureInfo;

    public User getUser() {
        return user;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getGameSignature() {
        return gameSignature;
    }

    public String getGameSignatureInfo() {
        return gameSignatureInfo;
    }
}
