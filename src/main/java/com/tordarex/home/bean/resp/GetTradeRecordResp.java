package com.tordarex.home.bean.resp;

import com.pelterel.fd.codec.bean.BaseResp;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;
import com.tordarex.home.bean.TradeRecord;

import java.util.List;

public class GetTradeRecordResp extends BaseResp {
	@TLVAttribute(tag = 20313601, charset = "UTF-8")
	private List<TradeRecord> tradeRecord;
	// 1已是最后一页
	@TLVAttribute(tag = 20313602, charset = "UTF-8")
	private Short isLast;

	public List<TradeRecord> getTradeRecord() {
		return tradeRecord;
	}

	public Short getIsLast() {
		return isLast;
	}
}
