package com.tordarex.home.bean.req;

import com.pelterel.fd.codec.bean.BaseReq;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

public class GetTradeRecordReq extends BaseReq {
	@TLVAttribute(tag = 20312501, charset = "UTF-8")
	private String sessionid;
	// 已取到的记录条数
	@TLVAttribute(tag = 20312502, charset = "UTF-8")
	private Integer lastItemId;
	@TLVAttribute(tag = 20312503, charset = "UTF-8")
	private Long startTime;
	// 已取到的最后一条记录的时间
	@TLVAttribute(tag = 20312504, charset = "UTF-8")
	private Long endTime;
	@TLVAttribute(tag = 20312505, charset = "UTF-8")
	private Byte protocolVer;

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setLastItemId(Integer lastItemId) {
		this.lastItemId = lastItemId;
	}

	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}

	public void setProtocolVer(Byte protocolVer) {
		this.protocolVer = protocolVer;
	}
}
