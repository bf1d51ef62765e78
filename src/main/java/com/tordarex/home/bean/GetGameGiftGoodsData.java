package com.tordarex.home.bean;

import com.pelterel.account.net.AbstractNetData;

/**
 * 领取礼包的结果，含激活码
 */
public class GetGameGiftGoodsData extends AbstractNetData {
	public GameGift gameGift;
}
