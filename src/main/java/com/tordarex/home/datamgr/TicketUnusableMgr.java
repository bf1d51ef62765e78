/*
 * Pages through coupons of request type 2 over the network: request starts a fetch, requestMore
 * continues it, and hasMore reports the paging state held by the single TicketNetSrc.
 */
package com.tordarex.home.datamgr;

import com.pelterel.account.ui.datamgr.AbstractDataManager;
import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.tordarex.home.bean.TicketNumberData;
import com.tordarex.home.net.TicketNetSrc;

/**
 * 优惠券已失效
 * 
 */
public class TicketUnusableMgr extends AbstractDataManager{
	
	private TicketNetSrc ticketNetSrc;
	/**
	 * Sent with both request and requestMore; TicketUsableMgr uses the same net source class with
	 * type 1.
	 */
	private final static Byte ticketReqType = 2;
	
	public TicketUnusableMgr(DataManagerCallBack callBack) {
		super(callBack);
		if (ticketNetSrc == null) {
			ticketNetSrc = new TicketNetSrc();
			ticketNetSrc.setListener(new DataManagerListener<TicketNumberData>());
		}
		
	}

	public void request() {
		ticketNetSrc.request(ticketReqType);
	}
	
	public void requestMore(){
		ticketNetSrc.requestMore(ticketReqType);
	}
	
	public boolean hasMore(){
		return ticketNetSrc.hasMoreNext();
	}
	
	@Override
	protected void handleMessage(int what, int arg1, int arg2, Object obj) {
		
		
	}

}
