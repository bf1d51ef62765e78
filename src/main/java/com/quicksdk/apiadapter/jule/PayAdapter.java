/*
 * Builds a signed payment request from the game's order, hands it to the channel SDK, and passes
 * the SDK's payment result back to the game's pay notifier. pay fills an Order from the order, the
 * app config, and the session and uid cached in UserAdapter. It turns the Order into JSON and
 * signs it with RsaSign. pay also stores the order and the chosen order id, which onPay reads
 * later, so onPay depends on an earlier pay call.
 */
package com.quicksdk.apiadapter.jule;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.pelterel.jolopay.JoloPay;
import com.pelterel.sdk.TordaRex;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.utility.AppConfig;

public class PayAdapter implements IPayAdapter, JoloPay.onPayResult {

	private final String channelName = "channel." + "jule";
	private OrderInfo orderInfo = null;
	private String orderId = null;
	public static final String CALLBACK_URL = "http://callback.sdk.example/callback/131/";

	/**
	 * The holder class is loaded on the first call, so the single instance is created lazily and
	 * only once under the JVM's class-initialization rules.
	 */
	public static PayAdapter getInstance() {
		return AdapterHolder.instance;
	}

	@Override
	public void charge(Activity activity, OrderInfo orderInfo,
			GameRoleInfo gameRoleInfo) {

	}

	@Override
	public void pay(Activity activity, String productCode, String productName,
			OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
		Log.d(channelName, "pay");
		// With no order there is nothing to bill: the game gets a failure with an empty order id,
		// or, when no pay notifier is registered, the error is only logged.
		if (orderInfo == null) {
			if (QuickSDK.getInstance().getPayNotifier() != null) {
				QuickSDK
						.getInstance()
						.getPayNotifier()
						.onFailed(
								"",
								"支付失败",
								"没有订单信息");
			} else {
				Log.e(channelName, "支付失败，没有订单信息");
			}
			return;
		}
		try {
			this.orderInfo = orderInfo;

			// A non-empty productCode takes precedence over the game's own order id, here and for
			// the game order id set below.
			if (!TextUtils.isEmpty(productCode)) {
				orderId = productCode;
			} else {
				orderId = orderInfo.getCpOrderID();
			}

			Order order = new Order();
			// Converts the amount to whole hundredths. For example, 0.29 times 100 is
			// 28.999999999999996 in double arithmetic; the tiny addend lifts it past 29, so
			// truncation gives 29 rather than 28.
			order.setAmount((int) ((orderInfo.getAmount()*100)+0.000001)+"");
			order.setGameCode(AppConfig.getInstance().getConfigValue(
					"channel_game_code"));
			order.setGameName(activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
			order.setGameOrderid(TextUtils.isEmpty(productCode)?orderInfo.getCpOrderID():productCode);
			order.setNotifyUrl(AppConfig.getInstance().getConfigValue("callbackUrl"));
			// A count of 1 adds no prefix, while a count of 3 for goods named Gem gives 3Gem; the
			// product name below uses the same rule.
			order.setProductDes((orderInfo.getCount()==1 ? "":orderInfo.getCount())+orderInfo.getGoodsName());
			order.setProductID(orderInfo.getGoodsID());
			order.setProductName((orderInfo.getCount()==1 ? "":orderInfo.getCount())+orderInfo.getGoodsName());
			// These are the session and uid from the last successful account result, and they are
			// null before any login.
			order.setSession(UserAdapter.getInstance().getmSession());
			order.setUsercode(UserAdapter.getInstance().getmUid());
			String jsonOrder = order.toJsonOrder();

			TordaRex.startPay(activity, jsonOrder, RsaSign.sign(jsonOrder, 
					AppConfig.getInstance().getConfigValue("channel_private_key_pkcs8")));

		} catch (Exception e) {
			Log.d(channelName, "pay exception;message=" + e.getMessage());
			// 作为例外处理，当exception发生时的处理可以为调用游戏的payCallback
			if (QuickSDK.getInstance().getPayNotifier() != null) {
				QuickSDK
						.getInstance()
						.getPayNotifier()
						.onFailed(
								orderInfo.getCpOrderID(),
								e.getMessage(),
								e.getStackTrace().toString());
			}
		}
	}

	// 聚乐支付的结果: 成功或取消
	@Override
	public void onPay(int resultCode, Intent data) {
		if (QuickSDK.getInstance().getPayNotifier() == null) {
			return;
		}
		if (resultCode == Activity.RESULT_OK) {
			// Reports the order id chosen in pay, plus the game order id and extras of the stored
			// order; any result that is not OK counts as a cancel.
			QuickSDK.getInstance().getPayNotifier().onSuccess(orderId, orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
		} else {
			QuickSDK.getInstance().getPayNotifier().onCancel(orderInfo.getCpOrderID());
		}
	}

	@Override
	public String getPayParams() {
		return null;
	}

	public OrderInfo getmOrderInfo() {
		return orderInfo;
	}

	public String getmOrderID() {
		return orderId;
	}

	static class AdapterHolder {
		static PayAdapter instance = new PayAdapter();

		private AdapterHolder() {}
	}
}
