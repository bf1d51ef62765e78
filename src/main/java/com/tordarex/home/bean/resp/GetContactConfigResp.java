package com.tordarex.home.bean.resp;

import com.pelterel.fd.codec.bean.BaseResp;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;
import com.tordarex.home.bean.ContactConfig;

public class GetContactConfigResp extends BaseResp {
	@TLVAttribute(tag = 20313201, charset = "UTF-8")
	private ContactConfig contactConfig;

	public ContactConfig getContactConfig() {
		return contactConfig;
	}
}
