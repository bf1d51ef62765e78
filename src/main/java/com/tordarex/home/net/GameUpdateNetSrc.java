/*
 * Fetches the SDK force-update settings for the current game code: the overrides build a request
 * carrying only the game code, name the response class, unwrap the SdkForceUpdateConfig and give
 * the endpoint, while request() starts the fetch through the inherited doRequest.
 */
package com.tordarex.home.net;

import com.pelterel.account.net.AbstractNetSource;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.fd.codec.bean.BaseResp;
import com.tordarex.home.bean.SdkForceUpdateConfig;
import com.tordarex.home.bean.req.GetSdkForceUpdateConfigReq;
import com.tordarex.home.bean.resp.GetSdkForceUpdateConfigResp;

public class GameUpdateNetSrc extends
		AbstractNetSource<SdkForceUpdateConfig, GetSdkForceUpdateConfigReq, GetSdkForceUpdateConfigResp> {

	@Override
	protected GetSdkForceUpdateConfigReq getRequest() {
		GetSdkForceUpdateConfigReq request = new GetSdkForceUpdateConfigReq();
		// The game code is the only field set, so the request carries no user or session data.
		request.setGameCode(JoloAccoutUtil.getGameCode());
		return request;
	}

	@Override
	protected Class<? extends BaseResp> getRespClass() {
		return GetSdkForceUpdateConfigResp.class;
	}

	@Override
	protected SdkForceUpdateConfig parseResp(GetSdkForceUpdateConfigResp resp) {
		return resp.getSdkForceUpdateConfig();
	}

	@Override
	public String getUrl() {
		return "http://api.gamesdk.example/getsdkforceupdateconfig";
	}
	public void request(){
		doRequest();
	}
	
}
