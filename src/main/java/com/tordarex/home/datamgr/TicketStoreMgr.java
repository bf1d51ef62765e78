package com.tordarex.home.datamgr;

import com.pelterel.account.ui.datamgr.AbstractDataManager;
import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.tordarex.home.bean.TicketStoreData;
import com.tordarex.home.net.TicketStoreNetSrc;

/**
 * 代金券商店
 */
public class TicketStoreMgr extends AbstractDataManager {
	private TicketStoreNetSrc ticketStoreNetSrc;

	public TicketStoreMgr(DataManagerCallBack callBack) {
		super(callBack);
		if (ticketStoreNetSrc == null) {
			ticketStoreNetSrc = new TicketStoreNetSrc();
		}
		ticketStoreNetSrc.setListener(new DataManagerListener<TicketStoreData>());
	}

	public void request() {
		ticketStoreNetSrc.request();
	}

	public void requestMore() {
		ticketStoreNetSrc.requestMore();
	}

	public boolean hasMore() {
		return ticketStoreNetSrc.hasMoreNext();
	}

	@Override
	protected void handleMessage(int what, int arg1, int arg2, Object obj) {
	}
}
