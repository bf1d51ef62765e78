package com.tordarex.home.net;

import com.pelterel.account.net.AbstractNetSource;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.fd.codec.bean.BaseResp;
import com.tordarex.home.bean.GetGameGiftGoodsData;
import com.tordarex.home.bean.req.GetGameGiftGoodsReq;
import com.tordarex.home.bean.resp.GetGameGiftGoodsResp;

/**
 * 领取礼包，回复里带激活码
 */
public class GetGameGiftGoodsNetSrc extends AbstractNetSource<GetGameGiftGoodsData, GetGameGiftGoodsReq, GetGameGiftGoodsResp> {
	private String gameGiftCode;

	@Override
	protected GetGameGiftGoodsReq getRequest() {
		GetGameGiftGoodsReq request = new GetGameGiftGoodsReq();
		request.setGameGiftCode(gameGiftCode);
		request.setSessionid(JoloAccoutUtil.getSessionId());
		return request;
	}

	@Override
	protected Class<? extends BaseResp> getRespClass() {
		return GetGameGiftGoodsResp.class;
	}

	@Override
	protected GetGameGiftGoodsData parseResp(GetGameGiftGoodsResp resp) {
		GetGameGiftGoodsData data = new GetGameGiftGoodsData();
		data.gameGift = resp.getGameGift();
		return data;
	}

	@Override
	public String getUrl() {
		return "https://api.gamesdk.example/getgamegiftgoods";
	}

	public void request(String gameGiftCode) {
		this.gameGiftCode = gameGiftCode;
		doRequest();
	}
}
