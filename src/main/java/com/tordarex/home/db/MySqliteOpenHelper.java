/*
 * SQLite helper whose constructor builds a create-table statement for a caller-named message
 * table, which onCreate runs once when the database file is first created; version bumps leave the
 * existing table and rows untouched.
 */
package com.tordarex.home.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySqliteOpenHelper extends SQLiteOpenHelper {
	
	private String sql;
	public MySqliteOpenHelper(Context context,String name, int version,String tableName) {
		super(context, name, null, version);
		// tableName is spliced into the SQL as-is, so it must be a valid SQLite identifier.
		sql="create table "+tableName+" (_id integer primary key autoincrement,msgId integer,msgTitle varchar," +
				"msgCntent varchar,msgTimeNick varchar,isRead integer,isDelete integer,userCoder varchar)";
	}

	/** 创建数据库的方法 ：参数sqiltedatabase是刚刚创建的数据库所绑定的sqlitedatabase    数据库的建立*/
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
