package com.tordarex.home.bean;

import com.pelterel.account.net.AbstractNetData;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

/**
 * 客服联系方式配置
 */
public class ContactConfig extends AbstractNetData {
	@TLVAttribute(tag = 20310101, charset = "UTF-8")
	private String phone;
	@TLVAttribute(tag = 20310102, charset = "UTF-8")
	private String qq;
	@TLVAttribute(tag = 20310103, charset = "UTF-8")
	private String wechat;
	// 联系方式类型
	@TLVAttribute(tag = 20310104, charset = "UTF-8")
	private Short contactType;

	public String getPhone() {
		return phone;
	}

	public String getQq() {
		return qq;
	}

	public String getWechat() {
		return wechat;
	}

	public Short getContactType() {
		return contactType;
	}
}
