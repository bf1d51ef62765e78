package com.tordarex.home.bean.resp;

import com.pelterel.fd.codec.bean.BaseResp;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

/**
 * 购买代金券下单的回复
 */
public class BuyGameTicketResp extends BaseResp {
	@TLVAttribute(tag = 20313101, charset = "UTF-8")
	private String joloOrderId;
	// 支付渠道的订单串
	@TLVAttribute(tag = 20313102, charset = "UTF-8")
	private String orderString;
	// 支付渠道的交易流水号
	@TLVAttribute(tag = 20313103, charset = "UTF-8")
	private String channelTradeNumber;
	@TLVAttribute(tag = 20313104, charset = "UTF-8")
	private String sign;

	public String getJoloOrderId() {
		return joloOrderId;
	}

	public String getOrderString() {
		return orderString;
	}

	public String getChannelTradeNumber() {
		return channelTradeNumber;
	}

	public String getSign() {
		return sign;
	}
}
