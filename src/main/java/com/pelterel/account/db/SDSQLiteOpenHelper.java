package com.pelterel.account.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库文件放在应用私有的数据库目录下
 */
public abstract class SDSQLiteOpenHelper extends SQLiteOpenHelper {

	public SDSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}
}
