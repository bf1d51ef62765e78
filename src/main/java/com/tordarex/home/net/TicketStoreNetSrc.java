package com.tordarex.home.net;

import com.pelterel.account.net.AbstractNetSource;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.fd.codec.bean.BaseResp;
import com.tordarex.home.bean.Page;
import com.tordarex.home.bean.PageBean;
import com.tordarex.home.bean.TicketStoreData;
import com.tordarex.home.bean.req.GetGameTicketStoreReq;
import com.tordarex.home.bean.resp.GetGameTicketStoreResp;

/**
 * 分页获取代金券商店的代金券
 */
public class TicketStoreNetSrc extends AbstractNetSource<TicketStoreData, GetGameTicketStoreReq, GetGameTicketStoreResp> {
	private PageBean pageBean = new PageBean();

	@Override
	protected GetGameTicketStoreReq getRequest() {
		GetGameTicketStoreReq request = new GetGameTicketStoreReq();
		request.setGameCode(JoloAccoutUtil.getGameCode());
		request.setSessionid(JoloAccoutUtil.getSessionId());
		Page page = PageBean.convertToNetPage(pageBean);
		page.setPageIndex(page.getPageIndex() + 1);
		request.setPage(page);
		return request;
	}

	@Override
	protected Class<? extends BaseResp> getRespClass() {
		return GetGameTicketStoreResp.class;
	}

	@Override
	protected TicketStoreData parseResp(GetGameTicketStoreResp resp) {
		TicketStoreData data = new TicketStoreData();
		data.GameTicket = resp.getGameTicketList();
		pageBean.setPage(resp.getPage());
		return data;
	}

	@Override
	public String getUrl() {
		return "https://api.gamesdk.example/getgameticketstore";
	}

	/** 从第一页取 */
	public void request() {
		pageBean = new PageBean();
		doRequest();
	}

	/** 取下一页 */
	public void requestMore() {
		doRequest();
	}

	public boolean hasMoreNext() {
		return pageBean.hasNext();
	}
}
