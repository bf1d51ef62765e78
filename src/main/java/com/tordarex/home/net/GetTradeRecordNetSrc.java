/*
 * Fetches trade records in batches keyed by a cursor instead of page numbers. parseResp walks the
 * returned records, moving lastEndtime to the order date of the last one and adding one to
 * lastItemId per record, and the next getRequest sends both back with a start time of 0. isLast
 * from the response stops further fetching, and a 2000 ms throttle limits sending. Results are
 * read afterwards through getTradeRecordData and getTradeRecordResp.
 */
package com.tordarex.home.net;

import android.os.Handler;

import com.pelterel.account.net.AbstractNetSource;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.fd.codec.bean.BaseResp;
import com.pelterel.jolopay.httpconnect.NetworkDef;
import com.tordarex.home.bean.TradeRecord;
import com.tordarex.home.bean.TradeRecordData;
import com.tordarex.home.bean.req.GetTradeRecordReq;
import com.tordarex.home.bean.resp.GetTradeRecordResp;

import java.util.Iterator;
import java.util.List;

/**
 * 依赖 lastItemId 和 lastEndtime（最后一条记录时间）分页获取交易记录
 */
public class GetTradeRecordNetSrc extends AbstractNetSource<TradeRecordData, GetTradeRecordReq, GetTradeRecordResp> {
	private static final int VERSION_NUMBER = 1;
    private short isLast;
	/**
	 * Static, so one Handler is shared by every instance, and each instance posts its own
	 * contralConThread to it.
	 */
	private static Handler mHandler = new Handler();
	private  int lastItemId;
	private long lastEndtime;
	private boolean contralConcurrent = true;
	public static final int realSendRequest = -1;
	public static final int hasNextPage = -2;
	public static final int noNextPage = -3;
	
	private Runnable contralConThread = new Runnable() {
		
		@Override
		public void run() {
			contralConcurrent = true;
		}
	};

	@Override
	protected GetTradeRecordReq getRequest() {
		// 根据参数和内容生成请求数据
		GetTradeRecordReq request = new GetTradeRecordReq();
		request.setSessionid(JoloAccoutUtil.getSessionId());
		request.setLastItemId(lastItemId);
		request.setUsercode(JoloAccoutUtil.getUserCode());
		request.setStartTime(0l);
		request.setEndTime(lastEndtime);
		// VERSION_NUMBER 1 becomes the Byte value 1 through its string form.
		request.setProtocolVer(Byte.valueOf(VERSION_NUMBER + ""));
		return request;
	}

	@Override
	protected Class<? extends BaseResp> getRespClass() {
		return GetTradeRecordResp.class;
	}

	@Override
	protected TradeRecordData parseResp(GetTradeRecordResp resp) {
		TradeRecordData data = new TradeRecordData();
		data.tradeRecords = resp.getTradeRecord();
		
		 List<TradeRecord> tradeRecords = resp.getTradeRecord();
		 Iterator<TradeRecord> it= tradeRecords.iterator();
		 while(it.hasNext()) {
		   TradeRecord record = it.next();
		   // Example: 10 records with lastItemId 0 leave it at 10, and lastEndtime holds the tenth
		   // record's order date.
		   lastEndtime = record.getOrderDate();
		   lastItemId++;
		  }
		 isLast = resp.getIsLast();
		return data;
	}

	@Override
	public String getUrl() {
		StringBuilder sb = new StringBuilder();
		sb.append(NetworkDef.getJoloPushURL()).append("getTradeRecord");
		return sb.toString();
	}

	/**
	 * 使用getTradeRecordData获取数据
	 */
	public int getTradeRecords(){
		// Returns realSendRequest (-1) when a request is sent, hasNextPage (-2) when more data
		// exists but a request went out under 2000 ms ago, and noNextPage (-3) once isLast is
		// nonzero.
		int result = 0;
		if(isLast == 0){
		if(contralConcurrent){
			contralConcurrent = false;
			doRequest();
			mHandler.postDelayed(contralConThread, 2000);
			result = realSendRequest;
		}else{
			result = hasNextPage;
		}
		}else{
			result = noNextPage;
		}
		return result;
	}
	public void reloadTradeRecords(){
	} 
	
	public TradeRecordData getTradeRecordData() {
		return super.data;
	}

	
	public GetTradeRecordResp getTradeRecordResp(){
		return super.resp;
	}
	
}
