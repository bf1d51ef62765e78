package com.tordarex.home.bean;

import com.pelterel.account.net.AbstractNetData;

import java.util.ArrayList;

/**
 * 用户的代金券列表
 */
public class TicketNumberData extends AbstractNetData {
	public ArrayList<GameTicketNumber> gameTicketNumberList;
	// 代金券总张数
	public int totalNumber;
}
