package com.tordarex.home.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelterel.account.util.JoloAccoutUtil;
import com.tordarex.home.bean.UserMsg;
import com.tordarex.home.db.MySqliteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户消息存在本地数据库，已读、已删除只在本地标记
 */
public class MyMessageDao {
	private MySqliteOpenHelper helper;

	public MyMessageDao(Context context, String tableName, String databaseName) {
		helper = new MySqliteOpenHelper(context, databaseName, 1, tableName);
	}

	/** 本地最新一条消息的ID，没有消息时为0 */
	public long getMaxMsgID(String tableName) {
		Cursor cursor = helper.getReadableDatabase().rawQuery("select max(msgId) from " + tableName, null);
		long maxId = cursor.moveToFirst() ? cursor.getLong(0) : 0;
		cursor.close();
		return maxId;
	}

	/** 未删除的消息，新的在前 */
	public List<UserMsg> getAllMsgs(String tableName) {
		List<UserMsg> msgs = new ArrayList<UserMsg>();
		Cursor cursor = helper.getReadableDatabase().rawQuery("select msgId,msgTitle,msgCntent,msgTimeNick,isRead from "
				+ tableName + " where isDelete=0 order by msgId desc", null);
		while (cursor.moveToNext()) {
			UserMsg msg = new UserMsg();
			msg.setMsgId(cursor.getLong(0));
			msg.setMsgTitle(cursor.getString(1));
			msg.setMsgContent(cursor.getString(2));
			msg.setMsgTimeNick(cursor.getString(3));
			msg.setRead(cursor.getInt(4) == 1);
			msgs.add(msg);
		}
		cursor.close();
		return msgs;
	}

	/** 未读且未删除的消息数 */
	public int getNewMsgsCount(String tableName) {
		Cursor cursor = helper.getReadableDatabase().rawQuery("select count(*) from " + tableName
				+ " where isRead=0 and isDelete=0", null);
		int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
		cursor.close();
		return count;
	}

	/** 存入服务器下发的新消息，已存过的跳过 */
	public void addMsg2DB(List<UserMsg> msgs, String tableName) {
		if (msgs == null) {
			return;
		}
		SQLiteDatabase db = helper.getWritableDatabase();
		for (UserMsg msg : msgs) {
			Cursor cursor = db.rawQuery("select _id from " + tableName + " where msgId=?",
					new String[] { String.valueOf(msg.getMsgId()) });
			boolean exists = cursor.moveToFirst();
			cursor.close();
			if (exists) {
				continue;
			}
			ContentValues values = new ContentValues();
			values.put("msgId", msg.getMsgId());
			values.put("msgTitle", msg.getMsgTitle());
			values.put("msgCntent", msg.getMsgCntent());
			values.put("msgTimeNick", msg.getMsgTimeNick());
			values.put("isRead", 0);
			values.put("isDelete", 0);
			values.put("userCoder", JoloAccoutUtil.getUserCode());
			db.insert(tableName, null, values);
		}
	}

	/** 标记为删除，记录留着以免再次下发 */
	public void deleteMsg(UserMsg msg, String tableName) {
		update(msg, tableName, "isDelete");
	}

	public void readMsg(UserMsg msg, String tableName) {
		update(msg, tableName, "isRead");
	}

	private void update(UserMsg msg, String tableName, String column) {
		ContentValues values = new ContentValues();
		values.put(column, 1);
		helper.getWritableDatabase().update(tableName, values, "msgId=?", new String[] { String.valueOf(msg.getMsgId()) });
	}
}
