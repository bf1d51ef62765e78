package com.tordarex.home.bean.req;

import com.pelterel.fd.codec.bean.BaseReq;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

public class GetGameGiftListReq extends BaseReq {
	@TLVAttribute(tag = 20313201, charset = "UTF-8")
	private String gameCode;
	@TLVAttribute(tag = 20313202, charset = "UTF-8")
	private String sessionid;
	public void setGameCode(String gameCode) {
		this.gameCode = gameCode;
	}
	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
}
