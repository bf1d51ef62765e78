package com.pelterel.joloalipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付: 支付后台下发的支付宝订单串交给支付宝 SDK(在后台线程里等它的结果), 结果在主线程交给监听者
 */
public class Jolo_Alipay {
	/** 支付宝的结果码: 支付成功 */
	private static final String RESULT_SUCCESS = "9000";
	private final Activity activity;
	private final JoloAliPayListener listener;
	private final boolean showPayLoading;

	public Jolo_Alipay(Activity activity, JoloAliPayListener listener, boolean showPayLoading) {
		this.activity = activity;
		this.listener = listener;
		this.showPayLoading = showPayLoading;
	}

	public void pay(final String orderInfo) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Map<String, String> result = new PayTask(activity).payV2(orderInfo, showPayLoading);
				final boolean isSuccess = RESULT_SUCCESS.equals(result.get("resultStatus"));
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						listener.payNotify(isSuccess);
					}
				});
			}
		}).start();
	}
}
