/*
 * Requests a verification code for a phone number from PPS_URL/getauthcode. fetchAuthCode stores
 * the auth type and number and then calls doRequest, which reads them back through getRequest.
 * parseResp returns an empty AbstractNetData, so success carries only the response code and
 * message.
 */
package com.pelterel.account.net;

import com.pelterel.account.constants.Constants;
import com.pelterel.account.net.beans.req.GetAuthCodeReq;
import com.pelterel.account.net.beans.req.GetAuthCodeResp;
import com.pelterel.fd.codec.bean.BaseResp;

public class FetchAuthCodeNetSrc extends AbstractNetSource<AbstractNetData, GetAuthCodeReq, GetAuthCodeResp> {

    private int authCodeType;
    private String bindphone;

    @Override
    protected GetAuthCodeReq getRequest() {
        GetAuthCodeReq req = new GetAuthCodeReq();
        req.setAuthCodeType(authCodeType);
        req.setBindphone(bindphone);
        return req;
    }

    @Override
    protected Class<? extends BaseResp> getRespClass() {
        return GetAuthCodeResp.class;
    }

    @Override
    protected AbstractNetData parseResp(GetAuthCodeResp resp) {
        return new AbstractNetData();
    }

    @Override
    public String getUrl() {
        return Constants.PPS_URL+"/getauthcode";
    }

    /**
     * authCodeType is sent unchecked. Constants defines 1 for register, 2 for bind phone and 3 for
     * reset password.
     */
    public void fetchAuthCode(int authCodeType, String bindphone) {
        this.authCodeType = authCodeType;
        this.bindphone = bindphone;
        doRequest();
    }

}
