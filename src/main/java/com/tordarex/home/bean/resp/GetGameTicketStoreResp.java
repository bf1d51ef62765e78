package com.tordarex.home.bean.resp;

import com.pelterel.fd.codec.bean.BaseResp;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;
import com.tordarex.home.bean.GameTicket;
import com.tordarex.home.bean.Page;
import java.util.List;

public class GetGameTicketStoreResp extends BaseResp {
	@TLVAttribute(tag = 20314101, charset = "UTF-8")
	private List<GameTicket> gameTicketList;
	@TLVAttribute(tag = 20314102, charset = "UTF-8")
	private Page page;
	public List<GameTicket> getGameTicketList() {
		return gameTicketList;
	}
	public Page getPage() {
		return page;
	}
}
