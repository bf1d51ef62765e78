/*
 * Uses the same coupon paging as TicketUnusableMgr, but with request type 1. The constructor
 * builds one TicketNetSrc and binds a listener, and request, requestMore and hasMore all go to
 * that one source.
 */
package com.tordarex.home.datamgr;

import android.os.Message;

import com.pelterel.account.ui.datamgr.AbstractDataManager;
import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.tordarex.home.bean.TicketNumberData;
import com.tordarex.home.net.TicketNetSrc;

/**
 * 优惠券未使用
 */
public class TicketUsableMgr extends AbstractDataManager{
	
	private TicketNetSrc ticketNetSrc;
	private final static Byte ticketReqType = 1;
	
	public TicketUsableMgr(DataManagerCallBack callBack) {
		super(callBack);
		if (ticketNetSrc == null) {
			ticketNetSrc = new TicketNetSrc();
			
			// The override returns whatever message the base listener builds, so responses are
			// handled the same as with a plain listener.
			DataManagerListener<TicketNumberData> listener = new DataManagerListener<TicketNumberData>(){
				@Override
				protected Message onSuccess(int respCode, TicketNumberData data) {
					return super.onSuccess(respCode, data);
				}
			};
			ticketNetSrc.setListener(listener);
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
