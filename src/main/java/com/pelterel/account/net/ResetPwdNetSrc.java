/*
 * Sends a password reset for a bound phone, keyed by an auth code. resetPwd stores the arguments
 * and calls doRequest, and getRequest reads them. A non-null password is sent salted and hashed.
 * The reply's content is not used.
 */
package com.pelterel.account.net;

import com.pelterel.account.constants.Constants;
import com.pelterel.account.net.beans.req.ResetPwdSdkReq;
import com.pelterel.account.net.beans.req.ResetPwdSdkResp;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.account.util.SHA256Util;
import com.pelterel.fd.codec.bean.BaseResp;

import java.util.UUID;

public class ResetPwdNetSrc extends AbstractNetSource<AbstractNetData, ResetPwdSdkReq, ResetPwdSdkResp> {
  private String phone;
  private String authCode;
  private String pwd;
  
  public void resetPwd(String phone, String authCode, String pwd) {
    this.phone = phone;
    this.authCode = authCode;
    this.pwd = pwd;
    doRequest();
  }
  
  @Override
  protected ResetPwdSdkReq getRequest() {
    ResetPwdSdkReq request = new ResetPwdSdkReq();
    request.setAuthCode(authCode);
    request.setAuthCodeType(Constants.AUTH_TYPE_RESET_PWD);
    request.setBindphone(phone);
    request.setGameCode(JoloAccoutUtil.getGameCode());
    // A null pwd leaves the password and salt unset, and the request still carries the phone and
    // auth code.
    if (pwd != null) {
      // A new random salt on each call means the stored hash changes even when the password does
      // not.
      String salt = UUID.randomUUID().toString();
      request.setPassword(SHA256Util.sha_password_text_by_salt(pwd, salt));
      request.setSalt(salt);
    }
    
    return request;
  }
  
  @Override
  protected Class<? extends BaseResp> getRespClass() {
    return ResetPwdSdkResp.class;
  }

  @Override
  protected AbstractNetData parseResp(ResetPwdSdkResp resp) {
    // The reply fields are ignored, and callers only get an empty AbstractNetData.
    return new AbstractNetData();
  }
  
  @Override
  public String getUrl() {
    return "https://pps.account.example/resetpwdsdk";
  }
  
}
