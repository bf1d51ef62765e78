package com.tordarex.home.bean.resp;

import com.pelterel.fd.codec.bean.BaseResp;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;
import com.tordarex.home.bean.GameTicketNumber;
import com.tordarex.home.bean.Page;
import java.util.List;

public class GetGameTicketNumberResp extends BaseResp {
	@TLVAttribute(tag = 20314001, charset = "UTF-8")
	private List<GameTicketNumber> gameTicketNumberList;
	@TLVAttribute(tag = 20314002, charset = "UTF-8")
	private Integer totalNumber;
	@TLVAttribute(tag = 20314003, charset = "UTF-8")
	private Page page;
	public List<GameTicketNumber> getGameTicketNumberList() {
		return gameTicketNumberList;
	}
	public Integer getTotalNumber() {
		return totalNumber;
	}
	public Page getPage() {
		return page;
	}
}
