package com.tordarex.home.bean.req;

import com.pelterel.fd.codec.bean.BaseReq;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

public class GetUserMsgReq extends BaseReq {
	@TLVAttribute(tag = 20312701, charset = "UTF-8")
	private String gameCode;
	@TLVAttribute(tag = 20312702, charset = "UTF-8")
	private String sessionid;
	@TLVAttribute(tag = 20312703, charset = "UTF-8")
	private Long latestMsgId;
	@TLVAttribute(tag = 20312704, charset = "UTF-8")
	private Byte msgReqType;
	public void setGameCode(String gameCode) {
		this.gameCode = gameCode;
	}
	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
	public void setLatestMsgId(Long latestMsgId) {
		this.latestMsgId = latestMsgId;
	}
	public void setMsgReqType(Byte msgReqType) {
		this.msgReqType = msgReqType;
	}
}
