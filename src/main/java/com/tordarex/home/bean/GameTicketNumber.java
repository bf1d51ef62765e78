package com.tordarex.home.bean;

import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

import java.io.Serializable;

/**
 * 用户持有的一张代金券
 */
public class GameTicketNumber implements Serializable {
	// 券号
	@TLVAttribute(tag = 20310601, charset = "UTF-8")
	private String ticketNumber;
	@TLVAttribute(tag = 20310602, charset = "UTF-8")
	private String ticketName;
	// 适用游戏
	@TLVAttribute(tag = 20310603, charset = "UTF-8")
	private String gameCode;
	// 券面额(分)
	@TLVAttribute(tag = 20310604, charset = "UTF-8")
	private Integer realAmount;
	// 过期时间(毫秒)
	@TLVAttribute(tag = 20310605, charset = "UTF-8")
	private Long ticketEndTime;
	// 2已消耗 3已过期
	@TLVAttribute(tag = 20310606, charset = "UTF-8")
	private Byte ticketStatus;

	public String getTicketNumber() {
		return ticketNumber;
	}

	public String getTicketName() {
		return ticketName;
	}

	public String getGameCode() {
		return gameCode;
	}

	public Integer getRealAmount() {
		return realAmount;
	}

	public Long getTicketEndTime() {
		return ticketEndTime;
	}

	public Byte getTicketStatus() {
		return ticketStatus;
	}
}
