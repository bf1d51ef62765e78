package com.pelterel.account.net.beans.req;

import com.pelterel.fd.codec.bean.BaseReq;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

/**
 * 登录请求.
 */
public class LoginReq extends BaseReq {
    @TLVAttribute(tag = 20201101)
    private Byte loginType;
    @TLVAttribute(tag = 20201102, charset = "UTF-8")
    private String username;
    @TLVAttribute(tag = 20201103, charset = "UTF-8")
    private String gameCode;
    @TLVAttribute(tag = 20201104, charset = "UTF-8")
    private String password;
    @TLVAttribute(tag = 20201105, charset = "UTF-8")
    private String password_text;
    @TLVAttribute(tag = 20201106, charset = "UTF-8")
    private String sessionid;

    public void setLoginType(Byte loginType) {
        this.loginType = loginType;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPassword_text(String password_text) {
        this.password_text = password_text;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
