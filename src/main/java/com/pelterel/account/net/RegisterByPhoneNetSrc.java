/*
 * Builds the phone registration request for the account service and turns its reply into
 * RegisterData. doReigsterPhone stores the auth code, phone and password, and then calls
 * doRequest. getRequest reads those fields, so they must be set first. A non-null password is sent
 * as a salted SHA-256 value together with its salt.
 */
package com.pelterel.account.net;

import android.net.Uri;

import com.pelterel.account.beans.UserBean;
import com.pelterel.account.constants.Constants;
import com.pelterel.account.net.beans.User;
import com.pelterel.account.net.beans.req.RegistPhoneReq;
import com.pelterel.account.net.beans.req.RegistPhoneResp;
import com.pelterel.account.net.datasource.register.RegisterData;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.account.util.SHA256Util;
import com.pelterel.fd.codec.bean.BaseResp;

import java.util.UUID;

public class RegisterByPhoneNetSrc extends AbstractNetSource<RegisterData, RegistPhoneReq, RegistPhoneResp> {
  private String authCode;
  private String phone;
  private String pwd;
  
  @Override
  protected RegistPhoneReq getRequest() {
    RegistPhoneReq reqeust = new RegistPhoneReq();
    reqeust.setAuthCode(authCode);
    reqeust.setAuthCodeType(Constants.AUTH_TYPE_REGISTER);
    reqeust.setGameCode(JoloAccoutUtil.getGameCode());
    User user = new User();
    if (pwd == null) {
      user.setPassword(null);
    } else {
      // A fresh UUID salt is made on every call, so the same password hashes differently on each
      // request, and the salt is sent with the hash.
      String salt = UUID.randomUUID().toString();
      user.setPassword(SHA256Util.sha_password_text_by_salt(pwd, salt));
      user.setSalt(salt);
    }
    user.setBindphone(phone);
    reqeust.setUser(user);
    return reqeust;
  }
  
  @Override
  protected Class<? extends BaseResp> getRespClass() {
    return RegistPhoneResp.class;
  }
  
  @Override
  protected RegisterData parseResp(RegistPhoneResp resp) {
    RegisterData datas = new RegisterData();
    datas.smContent = resp.getSmContent();
    datas.smsPort = resp.getSmsPort();
    // The session id from the reply is merged into the converted user bean.
    datas.user = UserBean.convertUser(resp.getUser(), resp.getSessionid());
    // Uri.decode undoes percent-encoding in the signature fields.
    datas.gameSignature = Uri.decode(resp.getGameSignature());
    datas.gameSignatureInfo = Uri.decode(resp.getGameSignatureInfo());
    // Fixed at 2 for every reply parsed on this path.
    datas.registerType = 2;
    return datas;
  }
  
  @Override
  public String getUrl() {
    return "https://pps.account.example/registPhone";
  }
  
  public void doReigsterPhone(String authCode, String phone, String pwd) {
    this.authCode = authCode;
    this.phone = phone;
    this.pwd = pwd;
    doRequest();
  }
  
}
