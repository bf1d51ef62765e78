package com.tordarex.home.bean.req;

import com.pelterel.fd.codec.bean.BaseReq;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

public class CheckTicketBuyChanceReq extends BaseReq {
	@TLVAttribute(tag = 20313101, charset = "UTF-8")
	private String gameCode;
	@TLVAttribute(tag = 20313102, charset = "UTF-8")
	private String sessionid;
	@TLVAttribute(tag = 20313103, charset = "UTF-8")
	private String ticketCode;
	public void setGameCode(String gameCode) {
		this.gameCode = gameCode;
	}
	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
	public void setTicketCode(String ticketCode) {
		this.ticketCode = ticketCode;
	}
}
