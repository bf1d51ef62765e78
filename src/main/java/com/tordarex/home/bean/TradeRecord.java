package com.tordarex.home.bean;

import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

/**
 * 一条交易记录
 */
public class TradeRecord {
	@TLVAttribute(tag = 20311001, charset = "UTF-8")
	private String gameName;
	@TLVAttribute(tag = 20311002, charset = "UTF-8")
	private String gameIconSmall;
	@TLVAttribute(tag = 20311003, charset = "UTF-8")
	private String payChannelName;
	// 1支付 2充值G宝 3兑换 4买票
	@TLVAttribute(tag = 20311004, charset = "UTF-8")
	private Byte recordType;
	// 金额(分)
	@TLVAttribute(tag = 20311005, charset = "UTF-8")
	private Integer realAmount;
	// 下单时间(毫秒)
	@TLVAttribute(tag = 20311006, charset = "UTF-8")
	private Long orderDate;

	public String getGameName() {
		return gameName;
	}

	public String getGameIconSmall() {
		return gameIconSmall;
	}

	public String getPayChannelName() {
		return payChannelName;
	}

	public Byte getRecordType() {
		return recordType;
	}

	public Integer getRealAmount() {
		return realAmount;
	}

	public Long getOrderDate() {
		return orderDate;
	}
}
