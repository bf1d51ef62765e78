package com.tordarex.home.net;

import com.pelterel.account.net.AbstractNetSource;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.fd.codec.bean.BaseResp;
import com.tordarex.home.bean.GameTicketNumber;
import com.tordarex.home.bean.Page;
import com.tordarex.home.bean.PageBean;
import com.tordarex.home.bean.TicketNumberData;
import com.tordarex.home.bean.req.GetGameTicketNumberReq;
import com.tordarex.home.bean.resp.GetGameTicketNumberResp;

import java.util.ArrayList;

/**
 * 分页获取用户的代金券，类型 1 可用、2 已失效
 */
public class TicketNetSrc extends AbstractNetSource<TicketNumberData, GetGameTicketNumberReq, GetGameTicketNumberResp> {
	private Byte ticketReqType;
	private PageBean pageBean = new PageBean();

	@Override
	protected GetGameTicketNumberReq getRequest() {
		GetGameTicketNumberReq request = new GetGameTicketNumberReq();
		request.setGameCode(JoloAccoutUtil.getGameCode());
		request.setSessionid(JoloAccoutUtil.getSessionId());
		request.setTicketReqType(ticketReqType);
		Page page = PageBean.convertToNetPage(pageBean);
		page.setPageIndex(page.getPageIndex() + 1);
		request.setPage(page);
		return request;
	}

	@Override
	protected Class<? extends BaseResp> getRespClass() {
		return GetGameTicketNumberResp.class;
	}

	@Override
	protected TicketNumberData parseResp(GetGameTicketNumberResp resp) {
		TicketNumberData data = new TicketNumberData();
		data.gameTicketNumberList = new ArrayList<GameTicketNumber>();
		if (resp.getGameTicketNumberList() != null) {
			data.gameTicketNumberList.addAll(resp.getGameTicketNumberList());
		}
		data.totalNumber = resp.getTotalNumber();
		pageBean.setPage(resp.getPage());
		return data;
	}

	@Override
	public String getUrl() {
		return "https://api.gamesdk.example/getgameticketnumber";
	}

	/** 从第一页取 */
	public void request(Byte ticketReqType) {
		this.ticketReqType = ticketReqType;
		pageBean = new PageBean();
		doRequest();
	}

	/** 取下一页 */
	public void requestMore(Byte ticketReqType) {
		this.ticketReqType = ticketReqType;
		doRequest();
	}

	public boolean hasMoreNext() {
		return pageBean.hasNext();
	}
}
