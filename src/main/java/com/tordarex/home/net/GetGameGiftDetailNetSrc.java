package com.tordarex.home.net;

import com.pelterel.account.net.AbstractNetSource;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.fd.codec.bean.BaseResp;
import com.tordarex.home.bean.GetGameGiftDetailData;
import com.tordarex.home.bean.req.GetGameGiftDetailReq;
import com.tordarex.home.bean.resp.GetGameGiftDetailResp;

/**
 * 获取礼包详情
 */
public class GetGameGiftDetailNetSrc extends AbstractNetSource<GetGameGiftDetailData, GetGameGiftDetailReq, GetGameGiftDetailResp> {
	private String gameGiftCode;

	@Override
	protected GetGameGiftDetailReq getRequest() {
		GetGameGiftDetailReq request = new GetGameGiftDetailReq();
		request.setGameGiftCode(gameGiftCode);
		request.setSessionid(JoloAccoutUtil.getSessionId());
		return request;
	}

	@Override
	protected Class<? extends BaseResp> getRespClass() {
		return GetGameGiftDetailResp.class;
	}

	@Override
	protected GetGameGiftDetailData parseResp(GetGameGiftDetailResp resp) {
		GetGameGiftDetailData data = new GetGameGiftDetailData();
		data.gameGift = resp.getGameGift();
		return data;
	}

	@Override
	public String getUrl() {
		return "https://api.gamesdk.example/getgamegiftdetail";
	}

	public void request(String gameGiftCode) {
		this.gameGiftCode = gameGiftCode;
		doRequest();
	}
}
