package com.pelterel.jolopay.bean;

import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

/**
 * 一个支付渠道, 如 "2_ALIPAY"(见 JoloPayChannel)
 */
public class PayChannel {
	@TLVAttribute(tag = 20400301, charset = "UTF-8")
	private String payChannelName;
	// 是否有优惠: 1 有
	@TLVAttribute(tag = 20400302)
	private Byte discountSupport;
	// 优惠说明
	@TLVAttribute(tag = 20400303, charset = "UTF-8")
	private String discountDesc;

	public String getPayChannelName() {
		return payChannelName;
	}

	public Byte getDiscountSupport() {
		return discountSupport;
	}

	public String getDiscountDesc() {
		return discountDesc;
	}
}
