package com.pelterel.jolopay.utils;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏的订单, 以 JSON 订单串在游戏、支付页和后台之间传递; 金额以分为单位
 */
public class JoloPayJoloOrder implements Parcelable {
	private static final String GAME_NAME = "game_name";
	private static final String GAME_CODE = "game_code";
	private static final String GAME_ORDER_ID = "game_order_id";
	private static final String PRODUCT_ID = "product_id";
	private static final String PRODUCT_NAME = "product_name";
	private static final String PRODUCT_DES = "product_des";
	private static final String AMOUNT = "amount";
	private static final String NOTIFY_URL = "notify_url";
	private static final String USER_CODE = "user_code";
	private static final String SESSION_ID = "session_id";

	public String gameName;
	public String gameCode;
	public String gameOrderid;
	public String productID;
	public String productName;
	public String productDes;
	public String amount;
	public String notifyUrl;
	public String usercode;
	public String session;

	protected JoloPayJoloOrder() {
	}

	public JoloPayJoloOrder(String gameName, String gameCode, String gameOrderid, String productID, String productName,
			String productDes, String amount, String notifyUrl, String usercode, String session) {
		this.gameName = gameName;
		this.gameCode = gameCode;
		this.gameOrderid = gameOrderid;
		this.productID = productID;
		this.productName = productName;
		this.productDes = productDes;
		this.amount = amount;
		this.notifyUrl = notifyUrl;
		this.usercode = usercode;
		this.session = session;
	}

	/** 从 {@link #toJsonOrder()} 的订单串还原 */
	public JoloPayJoloOrder(String jsonOrder) {
		try {
			JSONObject json = new JSONObject(jsonOrder);
			gameName = json.optString(GAME_NAME, null);
			gameCode = json.optString(GAME_CODE, null);
			gameOrderid = json.optString(GAME_ORDER_ID, null);
			productID = json.optString(PRODUCT_ID, null);
			productName = json.optString(PRODUCT_NAME, null);
			productDes = json.optString(PRODUCT_DES, null);
			amount = json.optString(AMOUNT, null);
			notifyUrl = json.optString(NOTIFY_URL, null);
			usercode = json.optString(USER_CODE, null);
			session = json.optString(SESSION_ID, null);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String toJsonOrder() {
		JSONObject json = new JSONObject();
		try {
			json.put(GAME_NAME, gameName);
			json.put(GAME_CODE, gameCode);
			json.put(GAME_ORDER_ID, gameOrderid);
			json.put(PRODUCT_ID, productID);
			json.put(PRODUCT_NAME, productName);
			json.put(PRODUCT_DES, productDes);
			json.put(AMOUNT, amount);
			json.put(NOTIFY_URL, notifyUrl);
			json.put(USER_CODE, usercode);
			json.put(SESSION_ID, session);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(toJsonOrder());
	}

	public static final Creator<JoloPayJoloOrder> CREATOR = new Creator<JoloPayJoloOrder>() {
		@Override
		public JoloPayJoloOrder createFromParcel(Parcel source) {
			return new JoloPayJoloOrder(source.readString());
		}

		@Override
		public JoloPayJoloOrder[] newArray(int size) {
			return new JoloPayJoloOrder[size];
		}
	};
}
