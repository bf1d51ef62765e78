/*
 * Builds a registration request from an optional user name and password plus a registration type.
 * It turns the response into RegisterData with the SMS content and port, a returned password, the
 * user, and the decoded game signatures. Salting happens inside getRequest, once per call, so
 * fields must be set before it runs.
 */
package com.pelterel.account.net.datasource.register;

import android.net.Uri;

import com.pelterel.account.beans.UserBean;
import com.pelterel.account.net.AbstractNetSource;
import com.pelterel.account.net.beans.User;
import com.pelterel.account.net.beans.req.RegistReq;
import com.pelterel.account.net.beans.req.RegistResp;
import com.pelterel.account.util.SHA256Util;
import com.pelterel.fd.codec.bean.BaseResp;

import java.util.UUID;

public class RegisterNetSource extends AbstractNetSource<RegisterData, RegistReq, RegistResp> {
    private String userName = null;
    private String pwd = null;
    private String gamecode;
    /**
     * Stays 0 unless set by the short constructor or setRegistType. It is sent in the request and
     * also copied into the parsed result.
     */
    private short registType;

    public RegisterNetSource() {
    }

    public RegisterNetSource(String username, String password) {
        this.userName = username;
        this.pwd = password;
    }

    /**
     * Leaves userName and pwd null, so getRequest sends a User with no name, password or salt.
     */
    public RegisterNetSource(short registType) {
        this.registType = registType;
    }

    public void setRegistType(short registType){
        this.registType = registType;
    }
    public void setUserNameAndPwd(String username, String password) {
        this.userName = username;
        this.pwd = password;
    }

    @Override
    protected RegistReq getRequest() {
        RegistReq req = new RegistReq();
        User user = new User();
        user.setUsername(userName);
        // With no password the salt stays unset as well. Otherwise a fresh random UUID is the
        // salt, and only the salted hash, never the plain pwd, is stored in the User.
        if (pwd == null) {
            user.setPassword(null);
        } else {
            String salt = UUID.randomUUID().toString();
            user.setPassword(SHA256Util.sha_password_text_by_salt(this.pwd, salt));
            user.setSalt(salt);
        }
        req.setRegistType(registType);
        req.setUser(user);
        req.setGameCode(this.gamecode);
        return req;
    }

    @Override
    protected RegisterData parseResp(RegistResp response) {
        RegisterData data = new RegisterData();
        data.smContent = response.getSmContent();
        data.smsPort = response.getSmsPort();
        // visiblePassword comes from the response's password field, not from pwd.
        data.visiblePassword = response.getPassword();
        data.user = UserBean.convertUser(response.getUser(), response.getSessionid());
        data.gameSignature = Uri.decode(response.getGameSignature());
        data.gameSignatureInfo = Uri.decode(response.getGameSignatureInfo());
        // The type comes from this source rather than the response, so it matches what getRequest
        // sent.
        data.registerType = this.registType;
        return data;
    }

    @Override
    public String getUrl() {
        return "https://pps.gameportal.example/regist";
    }

    @Override
    protected Class<? extends BaseResp> getRespClass() {
        return RegistResp.class;
    }

    public void setGameCode(String inGameCode) {
        this.gamecode = inGameCode;
    }
}
