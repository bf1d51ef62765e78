package com.tordarex.home.net;

import com.pelterel.account.net.AbstractNetData;
import com.pelterel.account.net.AbstractNetSource;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.fd.codec.bean.BaseResp;
import com.tordarex.home.bean.UserMsgData;
import com.tordarex.home.bean.req.GetUserMsgReq;
import com.tordarex.home.bean.resp.GetUserMsgResp;

/**
 * 获取本地最新一条之后的用户消息
 */
public class GetUserMsgNetSrc extends AbstractNetSource<AbstractNetData, GetUserMsgReq, GetUserMsgResp> {
	private long latestMsgID;
	private Byte msgReqType;

	@Override
	protected GetUserMsgReq getRequest() {
		GetUserMsgReq request = new GetUserMsgReq();
		request.setGameCode(JoloAccoutUtil.getGameCode());
		request.setSessionid(JoloAccoutUtil.getSessionId());
		request.setLatestMsgId(latestMsgID);
		request.setMsgReqType(msgReqType);
		return request;
	}

	@Override
	protected Class<? extends BaseResp> getRespClass() {
		return GetUserMsgResp.class;
	}

	@Override
	protected AbstractNetData parseResp(GetUserMsgResp resp) {
		UserMsgData data = new UserMsgData();
		data.msgList = resp.getMsgList();
		return data;
	}

	@Override
	public String getUrl() {
		return "https://api.gamesdk.example/getusermsg";
	}

	public void getGameUserMsg(long latestMsgID, Byte msgReqType) {
		this.latestMsgID = latestMsgID;
		this.msgReqType = msgReqType;
		doRequest();
	}
}
