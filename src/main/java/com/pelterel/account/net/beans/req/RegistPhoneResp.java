package com.pelterel.account.net.beans.req;

import com.pelterel.account.net.beans.User;
import com.pelterel.fd.codec.bean.BaseResp;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

public class RegistPhoneResp extends BaseResp {
    @TLVAttribute(tag = 20201601, charset = "UTF-8")
    private String smContent;
    @TLVAttribute(tag = 20201602, charset = "UTF-8")
    private String smsPort;
    @TLVAttribute(tag = 20201603)
    private User user;
    @TLVAttribute(tag = 20201604, charset = "UTF-8")
    private String sessionid;
    @TLVAttribute(tag = 20201605, charset = "UTF-8")
    private String gameSignature;
    @TLVAttribute(tag = 20201606, charset = "UTF-8")
    private String gameSignatureInfo;

    public String getSmContent() {
        return smContent;
    }

    public String getSmsPort() {
        return smsPort;
    }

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
