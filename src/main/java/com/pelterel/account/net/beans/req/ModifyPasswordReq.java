package com.pelterel.account.net.beans.req;

import com.pelterel.fd.codec.bean.BaseReq;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

/**
 * 修改密码请求.
 */
public class ModifyPasswordReq extends BaseReq {
    @TLVAttribute(tag = 20201301, charset = "UTF-8")
    private String password;
    @TLVAttribute(tag = 20201302, charset = "UTF-8")
    private String newPassword;
    @TLVAttribute(tag = 20201303, charset = "UTF-8")
    private String salt;
    @TLVAttribute(tag = 20201304, charset = "UTF-8")
    private String password_text;
    @TLVAttribute(tag = 20201305, charset = "UTF-8")
    private String gameCode;
    @TLVAttribute(tag = 20201306, charset = "UTF-8")
    private String username;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setPassword_text(String password_text) {
        this.password_text = password_text;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
