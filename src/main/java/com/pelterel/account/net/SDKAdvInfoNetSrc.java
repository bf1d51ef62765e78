/*
 * Asks the ad endpoint for the web game ads of the current game code and copies the two ad fields
 * from the reply into an SdkAdvInfo.
 */
package com.pelterel.account.net;

import com.pelterel.account.net.beans.SdkAdvInfo;
import com.pelterel.account.net.beans.req.GetWebGameAdReq;
import com.pelterel.account.net.beans.req.GetWebGameAdResp;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.fd.codec.bean.BaseResp;

public class SDKAdvInfoNetSrc extends AbstractNetSource<SdkAdvInfo, GetWebGameAdReq, GetWebGameAdResp> {
  @Override
  protected GetWebGameAdReq getRequest() {
    GetWebGameAdReq request = new GetWebGameAdReq();
    request.setGameCode(JoloAccoutUtil.getGameCode());
    return request;
  }
  
  @Override
  protected Class<? extends BaseResp> getRespClass() {
    return GetWebGameAdResp.class;
  }
  
  @Override
  protected SdkAdvInfo parseResp(GetWebGameAdResp resp) {
    SdkAdvInfo adv = new SdkAdvInfo();
    // A null reply still yields a non-null SdkAdvInfo with its ad fields left unset.
    if(resp != null){
      adv.setWebGameAd(resp.getWebGameAd());
      adv.setWebGameEmbedAd(resp.getWebGameEmbedAd());
    }
    return adv;
  }

  @Override
  public String getUrl() {
    return "https://gis.account.example/getwebgamead";
  }
  
}
