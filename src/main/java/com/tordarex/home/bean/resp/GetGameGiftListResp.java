package com.tordarex.home.bean.resp;

import com.pelterel.fd.codec.bean.BaseResp;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;
import com.tordarex.home.bean.GameGiftBean;
import java.util.List;

public class GetGameGiftListResp extends BaseResp {
	@TLVAttribute(tag = 20314301, charset = "UTF-8")
	private List<GameGiftBean> gameGiftList;
	public List<GameGiftBean> getGameGiftList() {
		return gameGiftList;
	}
}
