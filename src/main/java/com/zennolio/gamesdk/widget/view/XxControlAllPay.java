/*
 * Starts Alipay and UnionPay payments and assembles the Alipay order string. Callers set an order
 * id with setAlipayId before getAlipayOrderInfo or upmpPay, since both read that field. Both
 * payment calls run under one static lock, so across all instances their bodies never overlap, and
 * any exception they throw is printed and swallowed.
 */
package com.zennolio.gamesdk.widget.view;

import android.app.Activity;
import android.content.Context;

import com.zennolio.game.sdk.connect.XxConnectSDK;
import com.zennolio.gamesdk.log.Log;
import com.zennolio.gamesdk.net.model.AlipayOrderResult;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.utils.UnionpayUtils;
import com.zennolio.gamesdk.widget.XxTransferInfo;

/**
 * 支付宝
 * 银联
 * 控制类
 */
public class XxControlAllPay {
	
	private final static String TAG = "XxControlAllPay";
	
	private static final Object object = new Object();
	
	private Context mContext;
	private String alipayId = null;

	public XxControlAllPay(Context context) {
		mContext = context;
	}
	
	public void alipay(String alipayId){
		synchronized (object) {
			try {
				//支付宝
				XxMobileSecurePayer msp = new XxMobileSecurePayer();
				// mContext must be an Activity; otherwise the cast throws, and the exception is
				// only printed.
				msp.pay(alipayId,(Activity)mContext);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	public String getAlipayId() {
		return alipayId;
	}
	
	/**
	 * 创建支付宝支付宝信息
	 */
	public String getAlipayOrderInfo(Context context, XxTransferInfo orderInfo,AlipayOrderResult alipayData) {
		// The trade number joins the app id and the order id, e.g. app id 1001 and order id 42
		// give "1001_42".
		String out_trade_no = XxBaseInfo.gAppId + "_" + alipayId;
		String orderInfo_a = "";
		// Each field is written as key="value" and fields are joined by &; the partner id fills
		// both partner and seller_id.
		orderInfo_a += "partner=" + "\"" + alipayData.getPartnerid() + "\"";
		orderInfo_a += "&";
		orderInfo_a += "seller_id=" + "\"" + alipayData.getPartnerid() + "\"";
		orderInfo_a += "&";
		orderInfo_a += "out_trade_no=" + "\"" + out_trade_no  + "\"";
		orderInfo_a += "&";
		orderInfo_a += "subject=" + "\"" + "虚拟币购买"+  "\"";
		orderInfo_a += "&";
		orderInfo_a += "body=" + "\"" + orderInfo.getValueByKey("payDescription") + ":" + orderInfo.getValueByKey("productCount") + "\"";
		orderInfo_a += "&";
		// The amount comes from the SDK's pay params, not from orderInfo.
		orderInfo_a += "total_fee=" + "\"" + XxConnectSDK.getInstance().getPayParams().getPrice() + "\"";
		orderInfo_a += "&";
		orderInfo_a += "notify_url=" + "\"" + alipayData.getNotify_url()+ "\"";//服务器异步通知页面路径
		orderInfo_a += "&service=\"mobile.securitypay.pay\"";
		orderInfo_a += "&payment_type=\"1\"";
		orderInfo_a += "&_input_charset=\"utf-8\"";
		orderInfo_a += "&it_b_pay=\"30m\"";//未付款交易的超时时间
		orderInfo_a += "&return_url=\"m.alipay.com\"";
		Log.i(TAG, "alipay getOrderInfo:" + orderInfo_a);
		return orderInfo_a;
	}
	
	/**
	 * sign_type
	 * sign_type="RSA"
	 * 创建该所有支付宝的签名方式等
	 */
	public String getSignType() {
		// Gives the sign_type pair in the same key="value" form as the order fields.
		return "sign_type=" + "\"RSA\"";
	}
	
	public void setAlipayId(String alipayId) {
		this.alipayId = alipayId;
	}

	
	public void upmpPay(Context context) {
		synchronized (object) {
			try {
				//银联
				UnionpayUtils.pay((Activity)context, alipayId, "00");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
