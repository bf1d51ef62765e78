package com.tordarex.home.bean.req;

import com.pelterel.fd.codec.bean.BaseReq;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;
import com.tordarex.home.bean.Page;

public class GetGameTicketStoreReq extends BaseReq {
	@TLVAttribute(tag = 20313001, charset = "UTF-8")
	private String gameCode;
	@TLVAttribute(tag = 20313002, charset = "UTF-8")
	private String sessionid;
	@TLVAttribute(tag = 20313003, charset = "UTF-8")
	private Page page;
	public void setGameCode(String gameCode) {
		this.gameCode = gameCode;
	}
	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
	public void setPage(Page page) {
		this.page = page;
	}
}
