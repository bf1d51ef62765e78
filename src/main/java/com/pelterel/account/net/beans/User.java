package com.pelterel.account.net.beans;

import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

/**
 * 账号信息.
 */
public class User {
    @TLVAttribute(tag = 20100301, charset = "UTF-8")
    private String usercode;
    @TLVAttribute(tag = 20100302, charset = "UTF-8")
    private String username;
    @TLVAttribute(tag = 20100303, charset = "UTF-8")
    private String password;
    @TLVAttribute(tag = 20100304, charset = "UTF-8")
    private String salt;
    @TLVAttribute(tag = 20100305, charset = "UTF-8")
    private String bindphone;
    @TLVAttribute(tag = 20100306, charset = "UTF-8")
    private String headImg;
    @TLVAttribute(tag = 20100307)
    private Byte realnameType;

    public String getUsercode() {
        return usercode;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getBindphone() {
        return bindphone;
    }

    public void setBindphone(String bindphone) {
        this.bindphone = bindphone;
    }

    public String getHeadImg() {
        return headImg;
    }

    public Byte getRealnameType() {
        return realnameType;
    }
}
