/*
 * Opens one process-wide SQLite database, jladb.db, and creates table_ja for stored accounts.
 * initJlADB must run before the write methods. executeSQL, update, insert and delete hand their
 * work to a shared executor and use the static database field, while query runs on the calling
 * thread. Writes return at once and only print their exceptions, so callers get no result or
 * error. releaseJlADBHelper closes and clears the helper and database, and a later getDatabase
 * opens them again.
 */
package com.pelterel.account.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelterel.account.threads.SQLSingleThreadExcutor;

/**
 * 数据库helper
 *
 */
public class JlADBHelper extends SDSQLiteOpenHelper {

    /** 数据库版本号 */
    private static final int JLADB_VERSION = 3101;

    /** 创建表 */
    public static final String SQL_CREATE_TABLE = "create table if not exists ";
    /** 删除表 */
    public static final String SQL_DELETE_TABLE = "drop table if exists ";
    /**
     * initJlADB sets dbHelper and database, and releaseJlADBHelper clears them. Once fetched, the
     * executor is kept.
     */
    private static JlADBHelper dbHelper;
    private static SQLiteDatabase database;
    private static SQLSingleThreadExcutor SQLSingleThreadPool;

    public JlADBHelper(Context ctx) {
        // The file name and version are fixed here. A higher version triggers onUpgrade, which
        // leaves the existing table as it is.
        super(ctx, "jladb.db", null, JLADB_VERSION);
    }
    /** 初始化dbhelper */
    public static void initJlADB(Context ctx) {
        // Runs only while dbHelper is null. A failure to open is printed and leaves database null.
        if (dbHelper == null) {
            try {
                dbHelper = new JlADBHelper(ctx);
                database = dbHelper.getWritableDatabase();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Checked separately so the executor is set even when opening the database fails.
        if (SQLSingleThreadPool == null) {
            SQLSingleThreadPool = SQLSingleThreadExcutor.getInstance();
        }
    }
    /** 释放dbhelper */
    public static void releaseJlADBHelper() {
        // Closes the database before its helper and nulls both, so the next getDatabase opens them
        // again.
        if (database != null) {
            database.close();
            database = null;
        }
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
    }
    /** 获取数据库 */
    public static SQLiteDatabase getDatabase(Context mContext) {
        // Opens lazily on first use. It can still return null if opening failed.
        if (database == null) {
            initJlADB(mContext);
        }
        return database;
    }
    /** 创建Table */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // JlAccountDAO selects the column names u, f, lt, s, p and n by name through
            // mColunmAccout, so renaming one here breaks those reads. _id autoincrements and is
            // never selected there.
            db.execSQL("create table if not exists table_ja(_id INTEGER primary key AUTOINCREMENT,"
                    // 用户userCode
                    + "u TEXT,"
                    // flag
                    + "f INT,"
                    // 上次登陆的时间
                    + "lt INT64,"
                    // sessionid
                    + "s TEXT,"
                    // 密码
                    + "p TEXT,"
                    // userName
                    + "n TEXT" + ");");
        } catch (Exception e) {
        }
    }
    /**
     * Empty on purpose, so a version bump keeps the old schema and data unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public static void executeSQL(final String sql, final Object[] bindArgs) {
        // Queues the statement and returns at once, so the caller cannot see whether it ran. A
        // null database throws inside run and is only printed.
        SQLSingleThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    // Null bindArgs selects the plain execSQL overload with no placeholders.
                    if (bindArgs != null) {
                        database.execSQL(sql, bindArgs);
                    } else {
                        database.execSQL(sql);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void update(final String table, final ContentValues values, final String whereClause, final String[] whereArgs) {
        // Runs later on the executor. The count of changed rows is discarded.
        SQLSingleThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    database.update(table, values, whereClause, whereArgs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public static void insert(final String table, final String nullColumnHack, final ContentValues values) {
        SQLSingleThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    // insert returns -1 on a SQL error instead of throwing, and that result is
                    // discarded here.
                    database.insert(table, nullColumnHack, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void delete(final String table, final String whereClause, final String[] whereArgs) {
        // Queued like the other writes. A null whereClause would delete every row.
        SQLSingleThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    database.delete(table, whereClause, whereArgs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Runs synchronously on the caller's thread, unlike the writes, so rows from writes still
     * waiting on the executor are not yet visible.
     */
    public static Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        Cursor cusor = null;
        try {
            cusor = database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null when database is null or the query throws. Otherwise the caller owns the
        // cursor and must close it.
        return cusor;
    }

}
