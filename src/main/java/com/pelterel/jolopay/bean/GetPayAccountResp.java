package com.pelterel.jolopay.bean;

import com.pelterel.fd.codec.bean.BaseResp;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

public class GetPayAccountResp extends BaseResp {
	@TLVAttribute(tag = 20400107)
	private PayAccount payAccount;

	public PayAccount getPayAccount() {
		return payAccount;
	}
}
