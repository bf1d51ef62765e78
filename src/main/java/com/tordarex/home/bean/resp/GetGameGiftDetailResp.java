package com.tordarex.home.bean.resp;

import com.pelterel.fd.codec.bean.BaseResp;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;
import com.tordarex.home.bean.GameGiftBean;

public class GetGameGiftDetailResp extends BaseResp {
	@TLVAttribute(tag = 20314401, charset = "UTF-8")
	private GameGiftBean gameGift;
	public GameGiftBean getGameGift() {
		return gameGift;
	}
}
