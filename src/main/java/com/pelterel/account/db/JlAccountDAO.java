/*
 * Maps stored accounts between JoloAccount and UserBean objects and rows of table_ja through
 * JlADBHelper. insertAccout, updateAccout and deleteAccout build values from the account's
 * UserBean and queue the write. initJoloAccounts reads all rows synchronously and returns them
 * with the latest login first. Rows are matched on the user code column u. Each insert and update
 * stamps lt with the current time, which drives that order. A null account or null user is
 * ignored.
 */
package com.pelterel.account.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.pelterel.account.JoloAccount;
import com.pelterel.account.beans.UserBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class JlAccountDAO {
    /**
     * Indexes into mColunmAccout. They match cursor positions only because the query passes that
     * array as its column list.
     */
    public static final int COLUMN_ACCOUT_USER_CODE = 0;
    public static final int COLUMN_ACCOUT_FLAG = 1;
    public static final int COLUMN_ACCOUT_TIME = 2;
    public static final int COLUMN_ACCOUT_SESSIONID = 3;
    public static final int COLUMN_ACCOUT_PWD = 4;
    public static final int COLUMN_ACCOUT_USERNAME = 5;
    /**
     * The order here must stay in step with the COLUMN_ACCOUT_* indexes above.
     */
    public static String[] mColunmAccout = new String[] { "u", "f", "lt", "s", "p", "n" };

    private static JlAccountDAO jlAccountDAO = null;

    /**
     * All methods are static, so this instance carries no state.
     */
    public static JlAccountDAO getInstance() {
        if (jlAccountDAO == null) {
            jlAccountDAO = new JlAccountDAO();
        }
        return jlAccountDAO;
    }

    /**
     * Adds a row without looking for one with the same user code. updateAccout is the call that
     * changes an existing row.
     */
    public static void insertAccout(JoloAccount joloAccount, String loginString) {
        if (joloAccount == null) {
            return;
        }
        UserBean userBean = joloAccount.getUser();
        if (userBean == null) {
            return;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("u", userBean.userCode);
        contentValues.put("f", joloAccount.getFlag());
        // Milliseconds since the epoch. initJoloAccounts sorts on this value.
        contentValues.put("lt", System.currentTimeMillis());
        contentValues.put("s", userBean.sessionid);
        contentValues.put("p", userBean.password);
        // Saves loginString as the name when it is non-empty. For example, null or an empty string
        // falls back to userName.
        contentValues.put("n", TextUtils.isEmpty(loginString) ? userBean.userName : loginString);
        JlADBHelper.insert("table_ja", null, contentValues);
    }

    public static void deleteAccout(JoloAccount joloAccount) {
        if (joloAccount == null) {
            return;
        }
        UserBean userBean = joloAccount.getUser();
        if (userBean == null) {
            return;
        }
        // Removes every row whose u equals this user code.
        JlADBHelper.delete("table_ja", "u=?", new String[] { userBean.userCode });
    }

    public static ArrayList<JoloAccount> initJoloAccounts() {
        ArrayList<JoloAccount> joloAccounts = new ArrayList<JoloAccount>();
        try {
            // Reads all columns of all rows in no set order; sorting happens below.
            Cursor cursor = JlADBHelper.query("table_ja", mColunmAccout, null, null, null, null, null);
            if (cursor != null) {
                // An exception while reading is swallowed, and the rows read so far are returned.
                while (cursor.moveToNext()) {
                    JoloAccount joloAccount = sqlToJoloAccount(cursor);
                    joloAccounts.add(joloAccount);
                }
                cursor.close();
            }
        } catch (Exception e) {

        }
        // A list of zero or one rows needs no sort.
        if (joloAccounts.size() > 1) {
            // 按上次登录时间倒序排列
            Comparator<JoloAccount> comparator = new Comparator<JoloAccount>() {
                @Override
                public int compare(JoloAccount lhs, JoloAccount rhs) {
                    long l = lhs.getLastLoginTime();
                    long r = rhs.getLastLoginTime();
                    // Sorts in descending order. For example, times 2000 and 1000 give -1, so 2000
                    // comes first. Equal times keep their read order because Collections.sort is
                    // stable.
                    return l > r ? -1 : (l < r ? 1 : 0);
                }

            };
            Collections.sort(joloAccounts, comparator);
        }
        return joloAccounts;
    }

    private static JoloAccount sqlToJoloAccount(Cursor cursor) {
        JoloAccount joloAccount = new JoloAccount();
        // Fills the UserBean that a new JoloAccount returns from getUser.
        UserBean userBean = joloAccount.getUser();
        userBean.userCode = cursor.getString(COLUMN_ACCOUT_USER_CODE);
        userBean.userName = cursor.getString(COLUMN_ACCOUT_USERNAME);
        userBean.password = cursor.getString(COLUMN_ACCOUT_PWD);
        userBean.sessionid = cursor.getString(COLUMN_ACCOUT_SESSIONID);
        // The login string comes back from column n, which holds whatever name was last saved.
        joloAccount.setLoginStr(userBean.userName);
        joloAccount.setFlag(cursor.getInt(COLUMN_ACCOUT_FLAG));
        joloAccount.setLastLoginTime(cursor.getLong(COLUMN_ACCOUT_TIME));
        return joloAccount;
    }

    public static void updateAccout(JoloAccount joloAccount, String loginString) {
        if (joloAccount == null) {
            return;
        }
        UserBean userBean = joloAccount.getUser();
        if (userBean == null) {
            return;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("u", userBean.userCode);
        contentValues.put("f", joloAccount.getFlag());
        contentValues.put("lt", System.currentTimeMillis());
        contentValues.put("s", userBean.sessionid);
        contentValues.put("p", userBean.password);
        // Only a non-empty loginString overwrites n; otherwise the stored name is kept.
        // insertAccout instead falls back to userName.
        if (!TextUtils.isEmpty(loginString)) {
            contentValues.put("n", loginString);
        }
        // Changes every row with this user code, and rewrites u with the same value.
        JlADBHelper.update("table_ja", contentValues, "u=?", new String[] { userBean.userCode });
    }
}
