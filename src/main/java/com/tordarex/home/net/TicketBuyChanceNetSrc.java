package com.tordarex.home.net;

import com.pelterel.account.net.AbstractNetData;
import com.pelterel.account.net.AbstractNetSource;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.fd.codec.bean.BaseResp;
import com.tordarex.home.bean.req.CheckTicketBuyChanceReq;
import com.tordarex.home.bean.resp.CheckTicketBuyChanceResp;

/**
 * 检查用户还能否购买或领取该代金券，回复码 200 为可以
 */
public class TicketBuyChanceNetSrc extends AbstractNetSource<AbstractNetData, CheckTicketBuyChanceReq, CheckTicketBuyChanceResp> {
	private String ticketCode;

	@Override
	protected CheckTicketBuyChanceReq getRequest() {
		CheckTicketBuyChanceReq request = new CheckTicketBuyChanceReq();
		request.setGameCode(JoloAccoutUtil.getGameCode());
		request.setSessionid(JoloAccoutUtil.getSessionId());
		request.setTicketCode(ticketCode);
		return request;
	}

	@Override
	protected Class<? extends BaseResp> getRespClass() {
		return CheckTicketBuyChanceResp.class;
	}

	@Override
	protected AbstractNetData parseResp(CheckTicketBuyChanceResp resp) {
		return new AbstractNetData();
	}

	@Override
	public String getUrl() {
		return "https://api.gamesdk.example/checkticketbuychance";
	}

	public void request(String ticketCode) {
		this.ticketCode = ticketCode;
		doRequest();
	}
}
