package com.tordarex.home.bean;

import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

/**
 * 礼包列表及礼包详情里的一个礼包
 */
public class GameGiftBean {
	@TLVAttribute(tag = 20310301, charset = "UTF-8")
	public String gameGiftCode;
	@TLVAttribute(tag = 20310302, charset = "UTF-8")
	public String gameGiftName;
	@TLVAttribute(tag = 20310303, charset = "UTF-8")
	public String gameGiftIconUrl;
	// 礼包详情页地址
	@TLVAttribute(tag = 20310304, charset = "UTF-8")
	public String gameGiftWapUrl;
	// 已领取时的激活码
	@TLVAttribute(tag = 20310305, charset = "UTF-8")
	public String gameGiftGoodsCode;
	// 1可领取 2已领取 3过期 4领完了
	@TLVAttribute(tag = 20310306, charset = "UTF-8")
	public Byte gameGiftStatus;
	@TLVAttribute(tag = 20310307, charset = "UTF-8")
	public Integer gameGiftGoodsTotalNum;
	@TLVAttribute(tag = 20310308, charset = "UTF-8")
	public Integer gameGiftGoodsRemainNum;
	// 截止时间(毫秒)
	@TLVAttribute(tag = 20310309, charset = "UTF-8")
	public Long gameGiftEndTime;
}
