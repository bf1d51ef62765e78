package com.tordarex.home.datamgr;

import com.pelterel.account.ui.datamgr.AbstractDataManager;
import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.tordarex.home.bean.GetGameGiftGoodsData;
import com.tordarex.home.net.GetGameGiftGoodsNetSrc;

/**
 * 领取礼包
 */
public class GetGameGiftGoodsMgr extends AbstractDataManager {
	private GetGameGiftGoodsNetSrc gameGiftGoodsNetSrc;

	public GetGameGiftGoodsMgr(DataManagerCallBack callBack) {
		super(callBack);
		if (gameGiftGoodsNetSrc == null) {
			gameGiftGoodsNetSrc = new GetGameGiftGoodsNetSrc();
		}
		gameGiftGoodsNetSrc.setListener(new DataManagerListener<GetGameGiftGoodsData>());
	}

	public void getGameGiftGoods(String gameGiftCode) {
		gameGiftGoodsNetSrc.request(gameGiftCode);
	}

	@Override
	protected void handleMessage(int what, int arg1, int arg2, Object obj) {
	}
}
