package com.pelterel.jolopay.bean;

import com.pelterel.fd.codec.bean.BaseReq;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

/**
 * 支付后台各接口共用的请求, 各接口只填它用到的字段
 */
public class PayReq extends BaseReq {
	@TLVAttribute(tag = 20400001, charset = "UTF-8")
	private String sessionid;
	@TLVAttribute(tag = 20400002, charset = "UTF-8")
	private String gameCode;
	// 取支付渠道: 1 直接支付的渠道, 不填为充值的渠道
	@TLVAttribute(tag = 20400003)
	private Integer payType;
	// 游戏的订单串及其签名
	@TLVAttribute(tag = 20400004, charset = "UTF-8")
	private String orderString;
	@TLVAttribute(tag = 20400005, charset = "UTF-8")
	private String orderSign;
	@TLVAttribute(tag = 20400006, charset = "UTF-8")
	private String payChannelName;
	// 充值卡卡号、密码
	@TLVAttribute(tag = 20400007, charset = "UTF-8")
	private String cardNo;
	@TLVAttribute(tag = 20400008, charset = "UTF-8")
	private String cardPwd;
	// 金额(分)
	@TLVAttribute(tag = 20400009)
	private Integer amount;
	// 支付后台的订单号
	@TLVAttribute(tag = 20400010, charset = "UTF-8")
	private String joloOrderId;
	// 用来支付的游戏券号
	@TLVAttribute(tag = 20400011, charset = "UTF-8")
	private String ticketNumber;
	// 充值买的是游戏券: 1 是
	@TLVAttribute(tag = 20400012)
	private Byte isTicket;
	// 要买的游戏券
	@TLVAttribute(tag = 20400013, charset = "UTF-8")
	private String ticketCode;

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setGameCode(String gameCode) {
		this.gameCode = gameCode;
	}

	public void setPayType(Integer payType) {
		this.payType = payType;
	}

	public void setOrderString(String orderString) {
		this.orderString = orderString;
	}

	public void setOrderSign(String orderSign) {
		this.orderSign = orderSign;
	}

	public void setPayChannelName(String payChannelName) {
		this.payChannelName = payChannelName;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCardPwd(String cardPwd) {
		this.cardPwd = cardPwd;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public void setJoloOrderId(String joloOrderId) {
		this.joloOrderId = joloOrderId;
	}

	public void setTicketNumber(String ticketNumber) {
		this.ticketNumber = ticketNumber;
	}

	public void setIsTicket(Byte isTicket) {
		this.isTicket = isTicket;
	}

	public void setTicketCode(String ticketCode) {
		this.ticketCode = ticketCode;
	}
}
