package com.tordarex.home.bean.req;

import com.pelterel.fd.codec.bean.BaseReq;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

public class GetContactConfigReq extends BaseReq {
	@TLVAttribute(tag = 20312101, charset = "UTF-8")
	private String gameCode;

	public void setGameCode(String gameCode) {
		this.gameCode = gameCode;
	}
}
