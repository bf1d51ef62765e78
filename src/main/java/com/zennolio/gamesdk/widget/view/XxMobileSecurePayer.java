/*
 * Offers a payment entry point taking order text and an Activity, returning true.
 */
package com.zennolio.gamesdk.widget.view;

import android.app.Activity;

public class XxMobileSecurePayer {

	public boolean pay(final String strOrderInfo, final Activity activity) {
		return true;
	}

}
