package com.tordarex.home.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class JoloDateUtils {

	/** 毫秒时间转为 yyyy-MM-dd HH:mm:ss */
	public static String getTimeYMDHMS(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
	}
}
