package com.pelterel.account.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelterel.account.util.FileUtils;

import java.io.File;

/**
 * 数据库文件放在SD卡的 joloplay/database 目录下
 */
public abstract class SDSQLiteOpenHelper extends SQLiteOpenHelper {

	public SDSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, sdPath(name), factory, version);
	}

	private static String sdPath(String name) {
		File dir = new File(FileUtils.CFG_PATH_SDCARD_DATABASE_DIR);
		dir.mkdirs();
		return new File(dir, name).getAbsolutePath();
	}
}
