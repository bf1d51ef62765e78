package com.tordarex.home.datamgr;

import com.pelterel.account.ui.datamgr.AbstractDataManager;
import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.tordarex.home.bean.GameGift;
import com.tordarex.home.bean.GetMyGameGiftListData;
import com.tordarex.home.net.GetMyGameGiftListNetSrc;

import java.util.List;

/**
 * 分页获取我的礼包
 */
public class GetMyGameGiftListMgr extends AbstractDataManager {
	private GetMyGameGiftListNetSrc myGameGiftListNetSrc;

	public GetMyGameGiftListMgr(DataManagerCallBack callBack) {
		super(callBack);
		if (myGameGiftListNetSrc == null) {
			myGameGiftListNetSrc = new GetMyGameGiftListNetSrc();
		}
		myGameGiftListNetSrc.setListener(new DataManagerListener<GetMyGameGiftListData>());
	}

	/** 取下一页，2秒内重复请求时返回false */
	public boolean getMyGameGiftList(Byte gameGiftReqType) {
		return myGameGiftListNetSrc.getMyGameGiftList(gameGiftReqType);
	}

	public boolean reloadMyGifts(Byte gameGiftReqType, List<GameGift> myGiftList) {
		return myGameGiftListNetSrc.reloadMyGifts(gameGiftReqType, myGiftList);
	}

	public boolean hasMoreData() {
		return myGameGiftListNetSrc.hasMoreData();
	}

	@Override
	protected void handleMessage(int what, int arg1, int arg2, Object obj) {
	}
}
