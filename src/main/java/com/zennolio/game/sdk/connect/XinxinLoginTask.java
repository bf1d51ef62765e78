/*
 * Runs a login call on a background thread with the SDK's current user and a fixed login address,
 * then on the main thread checks the returned account.
 */
package com.zennolio.game.sdk.connect;

import android.os.AsyncTask;
import android.util.Log;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.game.sdk.order.XXAccount;
import com.zennolio.game.sdk.order.XXLoginUtils;

public class XinxinLoginTask extends AsyncTask<Void, Void, XXAccount> {
	private final String BASE_LOGIN = "https://www.sdk-host.example/test/user/loginServer";

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected XXAccount doInBackground(Void... params) {
		return XXLoginUtils.login(BASE_LOGIN, XXSDK.getInstance()
				.getUser());
	}

	/**
	 * Only a null account is handled, by logging a failure message; a non-null account gets no
	 * further action here.
	 */
	public void onLoginGameSuccess(XXAccount account) {
		if (account == null) {
			Log.i("xinxin", "登录游戏服失败");
		}
	}

	@Override
	protected void onPostExecute(XXAccount result) {
		onLoginGameSuccess(result);
	}

}
