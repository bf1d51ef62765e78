/*
 * Builds the login request from stored credentials and turns the login response into LoginData
 * holding the user and the game signatures. The fields set by the constructors or setters are read
 * only when getRequest runs, so they must be set before it. getUrl and getRespClass supply the
 * endpoint and the response type.
 */
package com.pelterel.account.net.datasource.login;

import android.net.Uri;

import com.pelterel.account.beans.UserBean;
import com.pelterel.account.net.AbstractNetSource;
import com.pelterel.account.net.beans.req.LoginReq;
import com.pelterel.account.net.beans.req.LoginResp;
import com.pelterel.account.util.EncryptAes;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.account.util.SHA256Util;
import com.pelterel.fd.codec.bean.BaseResp;

public class LoginNetSource extends AbstractNetSource<LoginData, LoginReq, LoginResp> {
    /**
     * These login types are sent as-is. Only MENUAL changes how the password is prepared in
     * getRequest; AUTO and REMEMBERED both pass it through unchanged.
     */
    public final static byte AUTO = 1;
    public final static byte MENUAL = 2;
    public static final byte REMEMBERED = 3;
    /**
     * Defaults to AUTO, so a source made with the no-argument constructor sends pwd unchanged
     * unless setLoginType switches it to MENUAL.
     */
    private byte loginType = AUTO;
    private String userName = null;
    private String pwd = null;
    private String gameCode;
    public LoginNetSource() {
    }

    public LoginNetSource(byte loginType, String userName, String pwd) {
        this.loginType = loginType;
        this.userName = userName;
        this.pwd = pwd;
    }

    public void setUserNameAndPwd(String userName, String pwd) {
        this.userName = userName;
        this.pwd = pwd;
    }
    @Override
    public String getUrl() {
        return "https://pps.gameportal.example/login";
    }

    @Override
    protected LoginReq getRequest() {
        LoginReq loginReq = new LoginReq();
        loginReq.setLoginType(this.loginType);
        loginReq.setUsername(this.userName);
        loginReq.setGameCode(this.gameCode);
        // For MENUAL, pwd is hashed once with SHA256Util into the password field, and an
        // AES-encrypted copy goes in password_text. Any other type puts pwd in as given.
        if (this.loginType != MENUAL) {
            loginReq.setPassword(pwd);
        }else{
            loginReq.setPassword(SHA256Util.sha_password_once(this.pwd));
            loginReq.setPassword_text(EncryptAes.encryptPassword(this.pwd));
        }
        // Session id and user code are fetched from JoloAccoutUtil each time the request is built,
        // not held by this source.
        loginReq.setSessionid(JoloAccoutUtil.getSessionId());
        loginReq.setUsercode(JoloAccoutUtil.getUserCode());
        return loginReq;
    }

    @Override
    protected LoginData parseResp(LoginResp resp) {
        LoginData data = new LoginData();
        data.user = UserBean.convertUser(resp.getUser(), resp.getSessionid());
        // Both signature strings pass through Uri.decode, which turns percent-escapes back into
        // characters before they reach LoginData.
        data.gameSignature = Uri.decode(resp.getGameSignature());
        data.gameSignatureInfo = Uri.decode(resp.getGameSignatureInfo());
        return data;
    }

    @Override
    protected Class<? extends BaseResp> getRespClass() {
        return LoginResp.class;
    }

    public void setGameCode(String inGameCode) {
        this.gameCode = inGameCode;
    }
    public void setLoginType(byte type){
        this.loginType = type;
    }
}
