/*
 * Stores one account number and password as strings in the private preferences file jolo_account;
 * clearAccount wipes every key in that file. Writes use apply, so they finish asynchronously.
 */
package com.pelterel.account.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存用户名和密码的辅助类
 */
public class AccountSPManager {

	private static SharedPreferences getSP(Context context) {
		return context.getSharedPreferences("jolo_account",
				Context.MODE_PRIVATE);
	}

	public static void saveAccount(Context context, String accountNum,
			String password) {
		getSP(context).edit().putString("account", accountNum)
				.putString("password", password).apply();
	}

	public static void clearAccount(Context context) {
		getSP(context).edit().clear().apply();
	}
}
