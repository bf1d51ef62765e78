/*
 * Fetches pages of trade records over the network and turns each response into a message on this
 * handler. A success carries a list of TradeRecord, an error or an empty payload gives the failure
 * code, and a device with no usable network gives 403. getTradeRecord creates the net source on
 * first use, so reloadTradeRecords must only be called after it. hasMoreTradeRecord reflects the
 * last page call made while online.
 */
package com.tordarex.home.datamgr;

import android.content.Context;
import android.os.Message;

import com.pelterel.account.ui.datamgr.AbstractDataManager;
import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.tordarex.home.bean.TradeRecord;
import com.tordarex.home.bean.TradeRecordData;
import com.tordarex.home.net.GetTradeRecordNetSrc;
import com.tordarex.home.utils.CommonUtils;

import java.util.List;

/**
 * 获取交易记录
 */
public class GetTradeRecordMgr extends AbstractDataManager {
	private GetTradeRecordNetSrc tradeRecordNetSrc;
	private boolean hasMoreTradeRecord;
	public final static int WHAT_GET_TRADERECORD_SUCCESS = -1;
	public final static int WHAT_GET_TRADERECORD_FAILED = -2;
	public final static int WHAT_NET_ERROR = 403;// 网络被禁
	
	AbstractDataManager.DataManagerListener<TradeRecordData> listener = new AbstractDataManager.DataManagerListener<TradeRecordData>(){
		@Override
		protected Message onSuccess(int respCode, TradeRecordData data) {
			List<TradeRecord> records = data.tradeRecords;
			// A response with a null record list is treated as a failure, so receivers of the
			// success code get a non-null list in obj.
			return records != null ? Message.obtain(GetTradeRecordMgr.this, WHAT_GET_TRADERECORD_SUCCESS, records) : Message.obtain(GetTradeRecordMgr.this, WHAT_GET_TRADERECORD_FAILED);
		};
		@Override
		protected Message onFailed(int respCode) {
			return Message.obtain(GetTradeRecordMgr.this, WHAT_GET_TRADERECORD_FAILED);
		};
	};
	
	public GetTradeRecordMgr(DataManagerCallBack callBack){
		super(callBack);
	}
	
	public int getTradeRecord(Context mContext){
		// Stays 0 when offline, and hasMoreTradeRecord then keeps its previous value.
		int isHttpInvoked = 0;
		if(CommonUtils.checkNetWorkUse(mContext)){
		if (tradeRecordNetSrc == null) {
			tradeRecordNetSrc = new GetTradeRecordNetSrc();
			tradeRecordNetSrc.setListener(listener);
		}
			isHttpInvoked = tradeRecordNetSrc.getTradeRecords();
			hasMoreTradeRecord = isHttpInvoked != GetTradeRecordNetSrc.noNextPage;
		}else{
			sendEmptyMessage(WHAT_NET_ERROR);
		}
		return isHttpInvoked;
	}
	
	public boolean hasMoreTradeRecord(){
		return hasMoreTradeRecord;
	}
	
	public void reloadTradeRecords(){
		tradeRecordNetSrc.reloadTradeRecords();
	}

	@Override
	protected void handleMessage(int what, int arg1, int arg2, Object obj) {
	}
	
}
