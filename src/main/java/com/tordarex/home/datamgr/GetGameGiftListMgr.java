package com.tordarex.home.datamgr;

import com.pelterel.account.ui.datamgr.AbstractDataManager;
import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.tordarex.home.bean.GetGameGiftListData;
import com.tordarex.home.net.GetGameGiftListNetSrc;

/**
 * 获取礼包列表
 */
public class GetGameGiftListMgr extends AbstractDataManager {
	private GetGameGiftListNetSrc gameGiftListNetSrc;

	public GetGameGiftListMgr(DataManagerCallBack callBack) {
		super(callBack);
		if (gameGiftListNetSrc == null) {
			gameGiftListNetSrc = new GetGameGiftListNetSrc();
		}
		gameGiftListNetSrc.setListener(new DataManagerListener<GetGameGiftListData>());
	}

	public void getGameGiftList() {
		gameGiftListNetSrc.request();
	}

	@Override
	protected void handleMessage(int what, int arg1, int arg2, Object obj) {
	}
}
