package com.tordarex.home.net;

import com.pelterel.account.net.AbstractNetSource;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.fd.codec.bean.BaseResp;
import com.tordarex.home.bean.GetGameGiftListData;
import com.tordarex.home.bean.req.GetGameGiftListReq;
import com.tordarex.home.bean.resp.GetGameGiftListResp;

/**
 * 获取本游戏的礼包列表
 */
public class GetGameGiftListNetSrc extends AbstractNetSource<GetGameGiftListData, GetGameGiftListReq, GetGameGiftListResp> {

	@Override
	protected GetGameGiftListReq getRequest() {
		GetGameGiftListReq request = new GetGameGiftListReq();
		request.setGameCode(JoloAccoutUtil.getGameCode());
		request.setSessionid(JoloAccoutUtil.getSessionId());
		return request;
	}

	@Override
	protected Class<? extends BaseResp> getRespClass() {
		return GetGameGiftListResp.class;
	}

	@Override
	protected GetGameGiftListData parseResp(GetGameGiftListResp resp) {
		GetGameGiftListData data = new GetGameGiftListData();
		data.listGameGift = resp.getGameGiftList();
		return data;
	}

	@Override
	public String getUrl() {
		return "https://api.gamesdk.example/getgamegiftlist";
	}

	public void request() {
		doRequest();
	}
}
