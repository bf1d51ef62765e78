package com.tordarex.home.bean;

import com.pelterel.account.net.AbstractNetData;

import java.util.List;

/**
 * 代金券商店的代金券列表
 */
public class TicketStoreData extends AbstractNetData {
	public List<GameTicket> GameTicket;
}
