package com.tordarex.home.bean;

import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

/**
 * 用户提交的问题及客服回复
 */
public class GameQuestion {
	@TLVAttribute(tag = 20310401, charset = "UTF-8")
	private String questionContent;
	// 问题图片地址，以";"分隔
	@TLVAttribute(tag = 20310402, charset = "UTF-8")
	private String questionImgs;
	@TLVAttribute(tag = 20310403, charset = "UTF-8")
	private Long questionTime;
	@TLVAttribute(tag = 20310404, charset = "UTF-8")
	private String feedbackContent;

	public String getQuestionContent() {
		return questionContent;
	}

	public String getQuestionImgs() {
		return questionImgs;
	}

	public Long getQuestionTime() {
		return questionTime;
	}

	public String getFeedbackContent() {
		return feedbackContent;
	}
}
