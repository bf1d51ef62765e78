package com.tordarex.home.bean;

import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

import java.io.Serializable;

/**
 * 代金券商店里的一种代金券
 */
public class GameTicket implements Serializable {
	@TLVAttribute(tag = 20310501, charset = "UTF-8")
	private String ticketCode;
	@TLVAttribute(tag = 20310502, charset = "UTF-8")
	private String ticketName;
	// 适用游戏
	@TLVAttribute(tag = 20310503, charset = "UTF-8")
	private String gameCode;
	// 券面额(分)
	@TLVAttribute(tag = 20310504, charset = "UTF-8")
	private Integer realAmount;
	// 售价(分)
	@TLVAttribute(tag = 20310505, charset = "UTF-8")
	private Integer saleAmount;
	// 1免费领取 2仅系统赠送 3直接购买
	@TLVAttribute(tag = 20310506, charset = "UTF-8")
	private Byte ticketType;
	// 总张数
	@TLVAttribute(tag = 20310507, charset = "UTF-8")
	private Integer ticketNum;
	// 剩余张数
	@TLVAttribute(tag = 20310508, charset = "UTF-8")
	private Integer ticketNumRemain;
	// 用户可购买次数，-1不限
	@TLVAttribute(tag = 20310509, charset = "UTF-8")
	private Integer userChanceNum;
	@TLVAttribute(tag = 20310510, charset = "UTF-8")
	private String ticketEndTimeDesc;

	public String getTicketCode() {
		return ticketCode;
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

	public Integer getSaleAmount() {
		return saleAmount;
	}

	public Byte getTicketType() {
		return ticketType;
	}

	public Integer getTicketNum() {
		return ticketNum;
	}

	public Integer getTicketNumRemain() {
		return ticketNumRemain;
	}

	public Integer getUserChanceNum() {
		return userChanceNum;
	}

	public String getTicketEndTimeDesc() {
		return ticketEndTimeDesc;
	}
}
