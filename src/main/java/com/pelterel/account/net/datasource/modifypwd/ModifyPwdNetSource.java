/*
 * Builds a password-change request for one user and reads back the password the response carries.
 * User name and both passwords come from the constructor or setOldAndNewPwd, and the game code
 * from setGameCode. All of them are read only when getRequest runs.
 */
package com.pelterel.account.net.datasource.modifypwd;

import com.pelterel.account.net.AbstractNetSource;
import com.pelterel.account.net.beans.req.ModifyPasswordReq;
import com.pelterel.account.net.beans.req.ModifyPasswordResp;
import com.pelterel.account.util.EncryptAes;
import com.pelterel.account.util.SHA256Util;
import com.pelterel.fd.codec.bean.BaseResp;

import java.util.UUID;

public class ModifyPwdNetSource extends AbstractNetSource<ModifyPwdData, ModifyPasswordReq, ModifyPasswordResp> {
    private String oldPwd = null;
    private String newPwd = null;
    private String gameCode = null;
    private String userName;

    /**
     * Leaves the user name and both passwords null, so setOldAndNewPwd has to fill them before
     * getRequest hashes and encrypts them.
     */
    public ModifyPwdNetSource() {
    }

    public ModifyPwdNetSource(String userName, String oldPwd, String newPwd) {
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
        this.userName = userName;
    }

    public void setOldAndNewPwd(String userName, String oldPwd, String newPwd) {
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
        this.userName = userName;
    }

    /**
     * 新密码加盐哈希后发送，旧密码同时以哈希和加密形式发送
     */
    @Override
    protected ModifyPasswordReq getRequest() {
        ModifyPasswordReq modifyPasswordReq = new ModifyPasswordReq();
        modifyPasswordReq.setPassword(SHA256Util.sha_password_once(this.oldPwd));
        // A new random UUID string is made on every call, so building the request twice gives two
        // different hashes for the same new password. The exact salt used for the hash is the one
        // placed in the request beside it.
        String salt = UUID.randomUUID().toString();
        modifyPasswordReq.setNewPassword(SHA256Util.sha_password_text_by_salt(this.newPwd, salt));
        modifyPasswordReq.setSalt(salt);
        modifyPasswordReq.setPassword_text(EncryptAes.encryptPassword(this.oldPwd));
        modifyPasswordReq.setGameCode(gameCode);
        modifyPasswordReq.setUsername(userName);
        return modifyPasswordReq;
    }

    @Override
    protected ModifyPwdData parseResp(ModifyPasswordResp response) {
        ModifyPwdData data = new ModifyPwdData();
        // Only the password field of the response is copied into ModifyPwdData.
        data.password = response.getPassword();
        return data;
    }

    @Override
    public String getUrl() {
        return "https://pps.gameportal.example/modifyPassword";
    }

    @Override
    protected Class<? extends BaseResp> getRespClass() {
        return ModifyPasswordResp.class;
    }

    public void setGameCode(String inGameCode) {
        this.gameCode = inGameCode;
    }
}
