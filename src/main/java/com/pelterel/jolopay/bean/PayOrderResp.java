package com.pelterel.jolopay.bean;

import com.pelterel.fd.codec.bean.BaseResp;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

/**
 * 下支付订单的回复
 */
public class PayOrderResp extends BaseResp {
	@TLVAttribute(tag = 20400101, charset = "UTF-8")
	private String joloOrderId;
	@TLVAttribute(tag = 20400102, charset = "UTF-8")
	private String orderString;
	@TLVAttribute(tag = 20400103, charset = "UTF-8")
	private String sign;
	// G宝余额(分)
	@TLVAttribute(tag = 20400105)
	private Integer balance;

	public String getJoloOrderId() {
		return joloOrderId;
	}

	public String getOrderString() {
		return orderString;
	}

	public String getSign() {
		return sign;
	}

	public Integer getBalance() {
		return balance;
	}
}
