package com.tordarex.home.bean.req;

import com.pelterel.fd.codec.bean.BaseReq;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

public class SubmitGameQuestionReq extends BaseReq {
	@TLVAttribute(tag = 20312801, charset = "UTF-8")
	private String gameCode;
	@TLVAttribute(tag = 20312802, charset = "UTF-8")
	private String sessionid;
	@TLVAttribute(tag = 20312803, charset = "UTF-8")
	private String questionContent;
	@TLVAttribute(tag = 20312804, charset = "UTF-8")
	private String questionImgs;
	@TLVAttribute(tag = 20312805, charset = "UTF-8")
	private String userContact;
	public void setGameCode(String gameCode) {
		this.gameCode = gameCode;
	}
	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
	public void setQuestionContent(String questionContent) {
		this.questionContent = questionContent;
	}
	public void setQuestionImgs(String questionImgs) {
		this.questionImgs = questionImgs;
	}
	public void setUserContact(String userContact) {
		this.userContact = userContact;
	}
}
