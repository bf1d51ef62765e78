package com.pelterel.jolopay.utils;

import android.util.Log;

/**
 * 支付 SDK 的日志: init 打开后, 只输出不低于所设级别的日志
 */
public class SLog {
	public static final int LEVEL_DEBUG = Log.DEBUG;

	private static boolean isOpen = false;
	private static int level = LEVEL_DEBUG;

	/**
	 * @param open 是否输出日志
	 * @param toFile 是否同时写入文件(调用方传 false, 未实现)
	 * @param logLevel 输出的最低级别
	 * @param withTrace 是否附带调用位置(调用方传 false, 未实现)
	 */
	public static void init(boolean open, boolean toFile, int logLevel, boolean withTrace) {
		isOpen = open;
		level = logLevel;
	}

	public static void i(String tag, String msg) {
		if (isOpen && level <= Log.INFO) {
			Log.i(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (isOpen && level <= Log.ERROR) {
			Log.e(tag, msg);
		}
	}
}
