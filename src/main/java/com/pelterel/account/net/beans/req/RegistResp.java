package com.pelterel.account.net.beans.req;

import com.pelterel.account.net.beans.User;
import com.pelterel.fd.codec.bean.BaseResp;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

public class RegistResp extends BaseResp {
    @TLVAttribute(tag = 20201801, charset = "UTF-8")
    private String smContent;
    @TLVAttribute(tag = 20201802, charset = "UTF-8")
    private String smsPort;
    @TLVAttribute(tag = 20201803, charset = "UTF-8")
    private String password;
    @TLVAttribute(tag = 20201804)
    private User user;
    @TLVAttribute(tag = 20201805, charset = "UTF-8")
    private String sessionid;
    @TLVAttribute(tag = 20201806, charset = "UTF-8")
    private String gameSignature;
    @TLVAttribute(tag = 20201807, charset = "UTF-8")
    private String gameSignatureInfo;

    public String getSmContent() {
        return smContent;
    }

    public String getSmsPort() {
        return smsPort;
    }

    public String getPassword() {
        return password;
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
