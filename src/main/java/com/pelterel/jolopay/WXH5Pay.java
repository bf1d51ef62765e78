package com.pelterel.jolopay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 微信H5支付: 支付后台下发的订单串为微信H5支付页的地址, 交给浏览器打开; 回到支付页时再查订单
 */
public class WXH5Pay {

	public static void pay(Context context, String payUrl) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(payUrl)));
	}
}
