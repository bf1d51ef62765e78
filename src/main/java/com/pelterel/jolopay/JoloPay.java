package com.pelterel.jolopay;

import android.app.Activity;
import android.content.Intent;

import com.pelterel.jolopay.utils.JoloPayJoloOrder;
import com.pelterel.sdk.TordaRex;

/**
 * 支付入口: 打开支付页/充值页; 支付结果交给 payListener. 另有 SDK 配置存储用的文件名和键名.
 */
public class JoloPay {
	/** SDK 配置(商家资料、悬浮球图片等)的存储文件, 及上次取配置的时间 */
	public static final String SP_CP_FILE_NAME = "jolo_cp_config";
	public static final String SP_CP_TIME_KEY = "SP_CP_TIME_KEY";
	/** 客服联系方式的存储文件, 及上次取联系方式的时间 */
	public static final String SP_CP_CONTACT_CONFIG = "jolo_cp_contact_config";
	public static final String SP_CONTACT_KEY = "SP_CONTACT_KEY";
	/** 是否已请求过悬浮窗权限 */
	public static final String SP_ISFLOAT = "jolo_isfloat";
	public static final String SP_ISFLOAT_KEY = "SP_ISFLOAT_KEY";

	public static String sdkversion;
	public static int sdkversioncode;
	public static onPayResult payListener;

	public interface onPayResult {
		/** resultCode: Activity.RESULT_OK 支付成功(data 带 pay_resp_order/pay_resp_sign/pay_resp_gbao), 否则 RESULT_CANCELED */
		void onPay(int resultCode, Intent data);
	}

	/** 打开支付页支付游戏的订单 */
	public static void startDirectPay(Activity activity, String joloorderString, String joloorderSign, int requestCode) {
		Intent intent = new Intent(activity, JoloPayActivity.class);
		intent.putExtra(TordaRex.PAY_REQ_ORDER, joloorderString);
		intent.putExtra(TordaRex.PAY_REQ_SIGN, joloorderSign);
		activity.startActivityForResult(intent, requestCode);
	}

	/** 打开充值页充值G宝, amount 为要充的金额(分) */
	public static void startRecharge(Activity activity, String rechargeOrder, int amount, int requestCode) {
		JoloPayJoloOrder order = new JoloPayJoloOrder(rechargeOrder);
		order.setAmount(String.valueOf(amount));
		Intent intent = new Intent(activity, JoloRechargeActivity.class);
		intent.putExtra("recharge_req_order", order.toJsonOrder());
		intent.putExtra("recharge_order", order);
		activity.startActivityForResult(intent, requestCode);
	}
}
