package com.pelterel.jolopay.units;

import com.pelterel.jolopay.utils.ClientInfo;
import com.pelterel.jolopay.utils.JoloPayJoloOrder;

/**
 * 支付页使用的订单: 取自游戏的订单串, 金额以分为单位
 */
public class OrderBean {
	public String gamename;
	public String gamecode;
	public String gameorderid;
	public String productname;
	public String usercode;
	public String sessionid;
	public int amount;

	public OrderBean(JoloPayJoloOrder order, ClientInfo clientInfo) {
		gamename = order.gameName;
		gamecode = order.gameCode;
		gameorderid = order.gameOrderid;
		productname = order.productName;
		usercode = order.usercode;
		sessionid = order.session;
		amount = (int) Float.parseFloat(order.amount);
	}
}
