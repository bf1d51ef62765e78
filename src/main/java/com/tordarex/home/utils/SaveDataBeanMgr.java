package com.tordarex.home.utils;

import com.tordarex.home.bean.GameTicketNumber;

import java.util.ArrayList;

/**
 * 在各页面间共享的数据：G宝余额、可用代金券，以及代金券支付时的订单金额、渠道和可选的代金券
 */
public class SaveDataBeanMgr {
	private static SaveDataBeanMgr instance;

	public int mAbleTicketTotal;
	public int mGoodAmount;
	public String mChannel;
	public ArrayList<GameTicketNumber> mTicketList;
	private int newGbao;

	public static synchronized SaveDataBeanMgr getInstance() {
		if (instance == null) {
			instance = new SaveDataBeanMgr();
		}
		return instance;
	}

	public int getNewGbao() {
		return newGbao;
	}

	public void setNewGbao(int newGbao) {
		this.newGbao = newGbao;
	}
}
