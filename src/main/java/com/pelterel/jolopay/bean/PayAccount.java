package com.pelterel.jolopay.bean;

import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

/**
 * 用户的支付账户
 */
public class PayAccount {
	// G宝余额(分)
	@TLVAttribute(tag = 20400201)
	private Integer balance;

	public Integer getBalance() {
		return balance;
	}

	@Override
	public String toString() {
		return "PayAccount[balance=" + balance + "]";
	}
}
