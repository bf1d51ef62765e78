package com.tordarex.home.datamgr;

import com.pelterel.account.ui.datamgr.AbstractDataManager;
import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.tordarex.home.bean.GameQuestion;
import com.tordarex.home.bean.GameQuestionData;
import com.tordarex.home.net.GetGameQuestionNetSrc;

import java.util.ArrayList;

/**
 * 分页获取我的问题
 */
public class GetGameQuestionMgr extends AbstractDataManager {
	private GetGameQuestionNetSrc gameQuestionNetSrc;

	public GetGameQuestionMgr(DataManagerCallBack callBack) {
		super(callBack);
		if (gameQuestionNetSrc == null) {
			gameQuestionNetSrc = new GetGameQuestionNetSrc();
		}
		gameQuestionNetSrc.setListener(new DataManagerListener<GameQuestionData>());
	}

	/** 取下一页，2秒内重复请求时返回false */
	public boolean getGameQuestion() {
		return gameQuestionNetSrc.getGameQuestion();
	}

	public void reloadGameQuestion(ArrayList<GameQuestion> myQuestionList) {
		gameQuestionNetSrc.reloadGameQuestion(myQuestionList);
	}

	public boolean hasMoreData() {
		return gameQuestionNetSrc.hasMoreData();
	}

	@Override
	protected void handleMessage(int what, int arg1, int arg2, Object obj) {
	}
}
