package com.tordarex.home.bean.req;

import com.pelterel.fd.codec.bean.BaseReq;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;
import com.tordarex.home.bean.Page;

public class GetGameQuestionReq extends BaseReq {
	@TLVAttribute(tag = 20312201, charset = "UTF-8")
	private String gameCode;
	@TLVAttribute(tag = 20312202, charset = "UTF-8")
	private String sessionid;
	@TLVAttribute(tag = 20312203, charset = "UTF-8")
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
