package com.tordarex.home.bean.req;

import com.pelterel.fd.codec.bean.BaseReq;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

public class GetGameGiftDetailReq extends BaseReq {
	@TLVAttribute(tag = 20313301, charset = "UTF-8")
	private String gameGiftCode;
	@TLVAttribute(tag = 20313302, charset = "UTF-8")
	private String sessionid;
	public void setGameGiftCode(String gameGiftCode) {
		this.gameGiftCode = gameGiftCode;
	}
	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
}
