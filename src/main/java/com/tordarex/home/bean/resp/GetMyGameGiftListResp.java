package com.tordarex.home.bean.resp;

import com.pelterel.fd.codec.bean.BaseResp;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;
import com.tordarex.home.bean.GameGift;
import com.tordarex.home.bean.Page;

import java.util.List;

public class GetMyGameGiftListResp extends BaseResp {
	@TLVAttribute(tag = 20313401, charset = "UTF-8")
	private List<GameGift> gameGiftList;
	@TLVAttribute(tag = 20313402, charset = "UTF-8")
	private Page page;

	public List<GameGift> getGameGiftList() {
		return gameGiftList;
	}

	public Page getPage() {
		return page;
	}
}
