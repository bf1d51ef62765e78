/*
 * Fetches the contact configuration for the current game code: the overrides of AbstractNetSource
 * build the request, name the response class, pull the ContactConfig out of the response and give
 * the endpoint, while request() starts the fetch through the inherited doRequest.
 */
package com.tordarex.home.net;

import com.pelterel.account.net.AbstractNetSource;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.fd.codec.bean.BaseResp;
import com.tordarex.home.bean.ContactConfig;
import com.tordarex.home.bean.req.GetContactConfigReq;
import com.tordarex.home.bean.resp.GetContactConfigResp;

public class ContactConfigNetSrc extends AbstractNetSource<ContactConfig, GetContactConfigReq, GetContactConfigResp> {

	@Override
	protected GetContactConfigReq getRequest() {
		GetContactConfigReq request = new GetContactConfigReq();
		request.setGameCode(JoloAccoutUtil.getGameCode());
		return request;
	}

	@Override
	protected Class<? extends BaseResp> getRespClass() {
		return GetContactConfigResp.class;
	}

	@Override
	protected ContactConfig parseResp(GetContactConfigResp resp) {
		return resp.getContactConfig();
	}

	@Override
	public String getUrl() {
		return "http://api.gamesdk.example/getcontactconfig";
	}
	/**
	 * The only caller-facing method here, and it adds nothing beyond calling doRequest.
	 */
	public void request(){
		doRequest();
	}
	
}
