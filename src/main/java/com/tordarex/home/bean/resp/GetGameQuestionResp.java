package com.tordarex.home.bean.resp;

import com.pelterel.fd.codec.bean.BaseResp;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;
import com.tordarex.home.bean.GameQuestion;
import com.tordarex.home.bean.Page;

import java.util.List;

public class GetGameQuestionResp extends BaseResp {
	@TLVAttribute(tag = 20313301, charset = "UTF-8")
	private List<GameQuestion> gameQuestionList;
	@TLVAttribute(tag = 20313302, charset = "UTF-8")
	private Page page;

	public List<GameQuestion> getGameQuestionList() {
		return gameQuestionList;
	}

	public Page getPage() {
		return page;
	}
}
