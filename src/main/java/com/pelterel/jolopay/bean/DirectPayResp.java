package com.pelterel.jolopay.bean;

import com.pelterel.fd.codec.bean.BaseResp;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

/**
 * 直接支付的回复: 支付后台的订单号, 以及交给支付渠道的订单串/交易流水号和签名
 */
public class DirectPayResp extends BaseResp {
	@TLVAttribute(tag = 20400101, charset = "UTF-8")
	private String joloOrderId;
	@TLVAttribute(tag = 20400102, charset = "UTF-8")
	private String orderString;
	@TLVAttribute(tag = 20400103, charset = "UTF-8")
	private String sign;
	@TLVAttribute(tag = 20400104, charset = "UTF-8")
	private String channelTradeNumber;

	public String getJoloOrderId() {
		return joloOrderId;
	}

	public String getOrderString() {
		return orderString;
	}

	public String getSign() {
		return sign;
	}

	public String getChannelTradeNumber() {
		return channelTradeNumber;
	}
}
