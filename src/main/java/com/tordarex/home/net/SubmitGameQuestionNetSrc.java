package com.tordarex.home.net;

import com.pelterel.account.net.AbstractNetData;
import com.pelterel.account.net.AbstractNetSource;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.fd.codec.bean.BaseResp;
import com.tordarex.home.bean.req.SubmitGameQuestionReq;
import com.tordarex.home.bean.resp.SubmitGameQuestionResp;

/**
 * 提交问题反馈
 */
public class SubmitGameQuestionNetSrc extends AbstractNetSource<AbstractNetData, SubmitGameQuestionReq, SubmitGameQuestionResp> {
	private String questionContent;
	private String questionImgs;
	private String userContact;

	@Override
	protected SubmitGameQuestionReq getRequest() {
		SubmitGameQuestionReq request = new SubmitGameQuestionReq();
		request.setGameCode(JoloAccoutUtil.getGameCode());
		request.setSessionid(JoloAccoutUtil.getSessionId());
		request.setQuestionContent(questionContent);
		request.setQuestionImgs(questionImgs);
		request.setUserContact(userContact);
		return request;
	}

	@Override
	protected Class<? extends BaseResp> getRespClass() {
		return SubmitGameQuestionResp.class;
	}

	@Override
	protected AbstractNetData parseResp(SubmitGameQuestionResp resp) {
		return new AbstractNetData();
	}

	@Override
	public String getUrl() {
		return "https://api.gamesdk.example/submitgamequestion";
	}

	public void submitGameQuestion(String questionContent, String questionImgs, String userContact) {
		this.questionContent = questionContent;
		this.questionImgs = questionImgs;
		this.userContact = userContact;
		doRequest();
	}
}
