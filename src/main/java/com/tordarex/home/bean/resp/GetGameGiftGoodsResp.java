package com.tordarex.home.bean.resp;

import com.pelterel.fd.codec.bean.BaseResp;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;
import com.tordarex.home.bean.GameGift;

public class GetGameGiftGoodsResp extends BaseResp {
	@TLVAttribute(tag = 20314501, charset = "UTF-8")
	private GameGift gameGift;
	public GameGift getGameGift() {
		return gameGift;
	}
}
