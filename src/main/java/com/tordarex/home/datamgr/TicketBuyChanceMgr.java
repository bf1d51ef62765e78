package com.tordarex.home.datamgr;

import com.pelterel.account.net.AbstractNetData;
import com.pelterel.account.ui.datamgr.AbstractDataManager;
import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.tordarex.home.net.TicketBuyChanceNetSrc;

/**
 * 检查用户还能否购买或领取代金券
 */
public class TicketBuyChanceMgr extends AbstractDataManager {
	private TicketBuyChanceNetSrc buyChanceNetSrc;

	public TicketBuyChanceMgr(DataManagerCallBack callBack) {
		super(callBack);
		if (buyChanceNetSrc == null) {
			buyChanceNetSrc = new TicketBuyChanceNetSrc();
		}
		buyChanceNetSrc.setListener(new DataManagerListener<AbstractNetData>());
	}

	public void Request(String ticketCode) {
		buyChanceNetSrc.request(ticketCode);
	}

	@Override
	protected void handleMessage(int what, int arg1, int arg2, Object obj) {
	}
}
