/*
 * Pages through the user's game gifts of one request type. The type is kept from the last
 * getMyGameGiftList or reloadMyGifts call, and a PageBean records the page last returned so
 * getRequest can ask for the next one. A reload flag forces page index 1 for a single request,
 * then clears itself. Both public fetch methods share a flag that allows one request per 2000 ms
 * and return false when throttled.
 */
package com.tordarex.home.net;

import android.os.Handler;

import com.pelterel.account.net.AbstractNetSource;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.fd.codec.bean.BaseResp;
import com.tordarex.home.bean.GameGift;
import com.tordarex.home.bean.GetMyGameGiftListData;
import com.tordarex.home.bean.Page;
import com.tordarex.home.bean.PageBean;
import com.tordarex.home.bean.req.GetMyGameGiftListReq;
import com.tordarex.home.bean.resp.GetMyGameGiftListResp;

import java.util.List;

public class GetMyGameGiftListNetSrc extends
		AbstractNetSource<GetMyGameGiftListData, GetMyGameGiftListReq, GetMyGameGiftListResp> {

	private Byte gameGiftReqType;
	/**
	 * Set by reloadMyGifts and read once by getRequest, which clears it.
	 */
	private boolean isReloadData = false;
	private Handler mHandler = new Handler();
	private boolean contralConcurrent = true;

	
	public GetMyGameGiftListNetSrc() {
		super();
		pageBean = new PageBean();
	}

	@Override
	protected GetMyGameGiftListReq getRequest() {
		GetMyGameGiftListReq request = new GetMyGameGiftListReq();
		request.setGameCode(JoloAccoutUtil.getGameCode());
		request.setGameGiftReqType(gameGiftReqType);
		request.setSessionid(JoloAccoutUtil.getSessionId());

		// Example: a last page index of 3 yields 4 normally, or 1 right after a reload.
		Page page = PageBean.convertToNetPage(pageBean);
		if (isReloadData) {
			page.setPageIndex(1);
			isReloadData = false;
		} else {
			page.setPageIndex(page.getPageIndex() + 1);
		}

		request.setPage(page);
		return request;
	}

	@Override
	protected Class<? extends BaseResp> getRespClass() {
		return GetMyGameGiftListResp.class;
	}

	@Override
	protected GetMyGameGiftListData parseResp(GetMyGameGiftListResp resp) {
		GetMyGameGiftListData data = new GetMyGameGiftListData();
		data.myGameGiftList = resp.getGameGiftList();
		// Updates the paging state used by the next request and by hasMoreData.
		pageBean.setPage(resp.getPage());
		return data;
	}

	@Override
	public String getUrl() {
		return "https://api.gamesdk.example/getmygamegiftlist";
	}

	private PageBean pageBean = null;

	/**首次获取数据*/
	public boolean getMyGameGiftList(Byte gameGiftReqType) {
		if(contralConcurrent){
			contralConcurrent = false;
			this.gameGiftReqType = gameGiftReqType;
			doRequest();
			//控制2000ms请求一次
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					contralConcurrent = true;
				}
			}, 2000);
			return true;
		}else{
			return false;
		}
	}

	public boolean reloadMyGifts(Byte gameGiftReqType, List<GameGift> myGiftList) {
		if(contralConcurrent){
			contralConcurrent = false;
			isReloadData = true;
			this.gameGiftReqType = gameGiftReqType;
			// The new PageBean plus isReloadData restart paging from page 1; the type is set
			// before doRequest so the request carries it.
			pageBean = new PageBean();
			doRequest();
			myGiftList.clear();
			mHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					contralConcurrent = true;
					
				}
			}, 2000);
			return true;
		}else{
			return false;
		}
		
	}

	/**
	 * Reads the page that parseResp stored from the last response.
	 */
	public boolean hasMoreData() {
		return pageBean.hasNext();
	}

}
