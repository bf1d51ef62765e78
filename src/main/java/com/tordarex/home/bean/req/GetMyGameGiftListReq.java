package com.tordarex.home.bean.req;

import com.pelterel.fd.codec.bean.BaseReq;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;
import com.tordarex.home.bean.Page;

public class GetMyGameGiftListReq extends BaseReq {
	@TLVAttribute(tag = 20312301, charset = "UTF-8")
	private String gameCode;
	@TLVAttribute(tag = 20312302, charset = "UTF-8")
	private String sessionid;
	// 礼包的类型
	@TLVAttribute(tag = 20312303, charset = "UTF-8")
	private Byte gameGiftReqType;
	@TLVAttribute(tag = 20312304, charset = "UTF-8")
	private Page page;

	public void setGameCode(String gameCode) {
		this.gameCode = gameCode;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setGameGiftReqType(Byte gameGiftReqType) {
		this.gameGiftReqType = gameGiftReqType;
	}

	public void setPage(Page page) {
		this.page = page;
	}
}
