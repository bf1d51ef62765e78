/*
 * Sends a user's question text, picture url and contact to the server through a net source that is
 * created on the first submit and reused after that.
 */
package com.tordarex.home.datamgr;

import com.pelterel.account.net.AbstractNetData;
import com.pelterel.account.ui.datamgr.AbstractDataManager;
import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.tordarex.home.net.SubmitGameQuestionNetSrc;

public class SubmitGameQuestionMgr extends AbstractDataManager{
	private SubmitGameQuestionNetSrc submitGameQuestionNetSrc;
	/**
	 * Status codes 1, 0 and -1 for a picture upload result.
	 */
	public final static int UPLOAD_PROTRAIT_SUCCESS = 1;
	public final static int UPLOAD_PROTRAIT_FAILED = 0;
	public final static int NO_UPLOAD = -1;
	private static final String UPLOAD_PIC_URL = "http://api.example/userpicservice/questionupload.do";
	@SuppressWarnings("unused")
	public SubmitGameQuestionMgr(DataManagerCallBack callBack) {
		super(callBack);
	}
	public void submitGameQuestion(String questionTxt,String questionpicurl,String userContact) {
		if (submitGameQuestionNetSrc == null) {
			submitGameQuestionNetSrc = new SubmitGameQuestionNetSrc();
			submitGameQuestionNetSrc.setListener(new DataManagerListener<AbstractNetData>());
		}
		// Arguments pass through unchanged; responses go to the listener bound above.
		submitGameQuestionNetSrc.submitGameQuestion(questionTxt,questionpicurl,userContact);
	}

	@Override
	protected void handleMessage(int what, int arg1, int arg2, Object obj) {
		
	}
	
	/**
	 * Two-method callback for reporting success or failure to a UI caller.
	 */
	public interface UiCallBack{
		public void onSuccess();
		public void onFaile();
	}

}
