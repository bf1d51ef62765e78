package com.quicksdk.apiadapter.jule;

import com.pelterel.jolopay.utils.JoloPayJoloOrder;

/**
 * 交给聚乐支付的订单, 订单串即聚乐支付读的 JSON 订单串
 */
public class Order extends JoloPayJoloOrder {

	public void setGameCode(String gameCode) {
		this.gameCode = gameCode;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setGameOrderid(String gameOrderid) {
		this.gameOrderid = gameOrderid;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setProductDes(String productDes) {
		this.productDes = productDes;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public void setUsercode(String usercode) {
		this.usercode = usercode;
	}
}
