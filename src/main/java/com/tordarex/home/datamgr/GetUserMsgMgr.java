/*
 * Keeps each user's messages in a local database through MyMessageDao and tops it up from the
 * server. getLatestMsg sends the highest stored message id with its request. A reply arriving in
 * handleMessage with what 100 is written to the database on a worker thread, which then posts
 * WHAT_ADD_MESSAGE_SUCCESS. getUserMsg reads all stored messages on a worker thread and posts them
 * back through this handler. Counts, reads and deletes run on the calling thread.
 */
package com.tordarex.home.datamgr;

import android.content.Context;
import android.os.Message;

import com.pelterel.account.net.AbstractNetData;
import com.pelterel.account.ui.datamgr.AbstractDataManager;
import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.pelterel.account.util.JoloAccoutUtil;
import com.tordarex.home.bean.UserMsg;
import com.tordarex.home.bean.UserMsgData;
import com.tordarex.home.dao.MyMessageDao;
import com.tordarex.home.net.GetUserMsgNetSrc;

import java.util.List;

/**
 * 获取用户消息
 */
public class GetUserMsgMgr extends AbstractDataManager {
	private GetUserMsgNetSrc getGameMsgNetSrc;
	private String tableName = "mymessage_";
	private MyMessageDao dao;
	private DataManagerCallBack callBack;
	private String databaseName;
	
	// 子线程向主线程抛出消息的定义
	public final static int WHAT_GET_ALL_MESSAGE_SUCCESS = 2;
	public final static int WHAT_ADD_MESSAGE_SUCCESS = 3;
	public final static byte DEFAULT_REQ = 0x1;
	public final static byte ACTVATE_REQ = 0x2;
	
	public GetUserMsgMgr(DataManagerCallBack callBack, Context mContext) {
		super(callBack);
		this.callBack = callBack;
		// Names are per user: with a user code of 42 the table is mymessage_42 and the database is
		// tordarex_42_message.db.
		this.tableName += JoloAccoutUtil.getUserCode();
		this.databaseName = "tordarex_"+JoloAccoutUtil.getUserCode()+"_message.db";
		dao = new MyMessageDao(mContext, tableName, databaseName);
		
		if (getGameMsgNetSrc == null) {
			getGameMsgNetSrc = new GetUserMsgNetSrc();
			getGameMsgNetSrc.setListener(new DataManagerListener<AbstractNetData>());
		}
	}
	
	public String getTableName(){
		return this.tableName;
	}
	
	public String getDatabaseName(){
		return this.databaseName;
	}
	
	/**
	 * 向服务器获取用户信息
	 */ 
	public void getLatestMsg(Byte reqType) {
		// This is the highest id already stored in this user's table, and it is sent along with
		// reqType.
		long latestMsgID = dao.getMaxMsgID(tableName);
		getGameMsgNetSrc.getGameUserMsg(latestMsgID, reqType);
	}

	/**
	 * 数据库获取数据
	 */
	public void getUserMsg() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message msg = obtainMessage();
				msg.what = WHAT_GET_ALL_MESSAGE_SUCCESS;
				msg.obj = dao.getAllMsgs(tableName);
				sendMessage(msg);//子线程可以向主线程抛出消息
			}

		}).start();
	}

	/**
	 * 从本地查询出未读信息的数量
	 */
	public int getNewMsgCount() {
		return dao.getNewMsgsCount(tableName);
	}
	
	@Override
	protected void handleMessage(int what, int arg1, int arg2, Object obj) {
		switch (what) {
		case 100:
			// Only a UserMsgData payload is stored; other objects and other what codes are
			// ignored.
			if (obj != null && obj instanceof UserMsgData) {
				UserMsgData userMsgData = (UserMsgData) obj;
				final List<UserMsg> msgs = userMsgData.msgList;
				
				new Thread(new Runnable(){
					
					public void run() {
						// 往本地数据库添加新的信息
						dao.addMsg2DB(msgs, tableName);
						sendEmptyMessage(WHAT_ADD_MESSAGE_SUCCESS);
					}
					
				}).start();
			}
			break;
		}
	}

	public void deleteMsg(UserMsg msg) {
		// Flags are set on the object before the DAO call, and a deleted message is also marked
		// read.
		msg.setDelete(true);
		dao.deleteMsg(msg, tableName);
		readMsg(msg);
	}
	
	public void readMsg(UserMsg msg){
		msg.setRead(true);
		dao.readMsg(msg, tableName);
	}

	private void myHandler(Message msg) {
		if(callBack != null){
			callBack.onBack(msg.what, msg.arg1, msg.arg2, msg.obj);
		}
	}

}
