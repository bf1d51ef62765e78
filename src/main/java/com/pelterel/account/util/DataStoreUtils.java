/*
 * Reads and writes string values in the private preferences file TordaRex, with booleans kept as
 * the strings in SP_TRUE and SP_FALSE. Reads return DEFAULT_VALUE when a key is missing.
 */
package com.pelterel.account.util;

import android.content.Context;
import android.content.SharedPreferences;

public class DataStoreUtils {
	public static final String DEFAULT_VALUE = "";
	public static final String FILE_NAME = "TordaRex";
	public static final String SP_TRUE = "true";
	public static final String SP_FALSE = "false";
	// 最后一次的登录方式
	public final static String LAST_LOGIN_ACCOUNT_TYPE = "account_type";
	public final static String LAST_AUTO_REGISTER = "l_auto_reg";

	public static void saveLocalInfo(Context ctx, String key, String value) {
		SharedPreferences share = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		if (share != null) {
			SharedPreferences.Editor edit = share.edit();
			edit.putString(key, value);
			// apply writes to disk asynchronously, so readLocalInfo sees the value at once even
			// before it is on disk.
			edit.apply();
		}
	}

	public static String readLocalInfo(Context ctx, String key) {
		SharedPreferences share = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		if (share != null) {
			return share.getString(key, DEFAULT_VALUE);
		}
		return DEFAULT_VALUE;
	}
	/**
	 * Removes the login_adv, logout_adv and gift_adv keys if present, each with its own apply; all
	 * other keys stay.
	 */
	public static void cleanAdInfo(Context ctx){
		SharedPreferences share = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		if (share.contains("login_adv")) {
			share.edit().remove("login_adv").apply();
		}
		if (share.contains("logout_adv")) {
			share.edit().remove("logout_adv").apply();
		}
		if (share.contains("gift_adv")) {
			share.edit().remove("gift_adv").apply();
		}
	}
}
