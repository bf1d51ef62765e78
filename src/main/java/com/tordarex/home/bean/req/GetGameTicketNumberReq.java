package com.tordarex.home.bean.req;

import com.pelterel.fd.codec.bean.BaseReq;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;
import com.tordarex.home.bean.Page;

public class GetGameTicketNumberReq extends BaseReq {
	@TLVAttribute(tag = 20312901, charset = "UTF-8")
	private String gameCode;
	@TLVAttribute(tag = 20312902, charset = "UTF-8")
	private String sessionid;
	@TLVAttribute(tag = 20312903, charset = "UTF-8")
	private Byte ticketReqType;
	@TLVAttribute(tag = 20312904, charset = "UTF-8")
	private Page page;
	public void setGameCode(String gameCode) {
		this.gameCode = gameCode;
	}
	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
	public void setTicketReqType(Byte ticketReqType) {
		this.ticketReqType = ticketReqType;
	}
	public void setPage(Page page) {
		this.page = page;
	}
}
