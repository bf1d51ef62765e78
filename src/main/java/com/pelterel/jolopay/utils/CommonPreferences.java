package com.pelterel.jolopay.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelterel.jolopay.bean.PayChannel;

import java.util.ArrayList;

/**
 * SharedPreferences 存取: 按默认值/存入值的类型读写
 */
public class CommonPreferences {
	private static final String SP_PAY_FILE_NAME = "jolopay_config";
	private static final String SP_PAY_CHANNELS_KEY = "pay_channels";
	private static final String SP_SMALL_IMG_KEY = "small_img";
	private static final String SP_BIG_IMG_KEY = "big_img";

	public static void saveData(Context context, String fileName, String key, Object value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
		if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else {
			editor.putString(key, (String) value);
		}
		editor.apply();
	}

	public static Object getData(Context context, String fileName, String key, Object defValue) {
		SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		if (defValue instanceof Integer) {
			return sp.getInt(key, (Integer) defValue);
		} else if (defValue instanceof Long) {
			return sp.getLong(key, (Long) defValue);
		} else if (defValue instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defValue);
		} else if (defValue instanceof Float) {
			return sp.getFloat(key, (Float) defValue);
		}
		return sp.getString(key, (String) defValue);
	}

	public static void clear(Context context, String fileName) {
		context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().clear().apply();
	}

	/** 上次从后台取到的支付渠道, 没有时为 null */
	public static ArrayList<PayChannel> getPayChannels(Context context) {
		String json = (String) getData(context, SP_PAY_FILE_NAME, SP_PAY_CHANNELS_KEY, "");
		if (json.length() == 0) {
			return null;
		}
		return new Gson().fromJson(json, new TypeToken<ArrayList<PayChannel>>() {}.getType());
	}

	public static void savePayChannels(Context context, ArrayList<PayChannel> channels) {
		saveData(context, SP_PAY_FILE_NAME, SP_PAY_CHANNELS_KEY, new Gson().toJson(channels));
	}

	/** 支付页广告小图地址 */
	public static String getSmallImg(Context context) {
		return (String) getData(context, SP_PAY_FILE_NAME, SP_SMALL_IMG_KEY, "");
	}

	/** 点开广告小图后显示的大图地址 */
	public static String getBigImg(Context context) {
		return (String) getData(context, SP_PAY_FILE_NAME, SP_BIG_IMG_KEY, "");
	}
}
