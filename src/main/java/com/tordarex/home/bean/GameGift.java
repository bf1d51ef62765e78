package com.tordarex.home.bean;

import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

/**
 * 用户领到的游戏礼包
 */
public class GameGift {
	@TLVAttribute(tag = 20310201, charset = "UTF-8")
	private String gameGiftName;
	@TLVAttribute(tag = 20310202, charset = "UTF-8")
	private String gameGiftIconUrl;
	@TLVAttribute(tag = 20310203, charset = "UTF-8")
	private String gameGiftDesc;
	// 礼包激活码
	@TLVAttribute(tag = 20310204, charset = "UTF-8")
	private String gameGiftGoodsCode;

	public String getGameGiftName() {
		return gameGiftName;
	}

	public String getGameGiftIconUrl() {
		return gameGiftIconUrl;
	}

	public String getGameGiftDesc() {
		return gameGiftDesc;
	}

	public String getGameGiftGoodsCode() {
		return gameGiftGoodsCode;
	}
}
