package com.pelterel.account.sms;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 读短信收件箱里的验证码，并在收到新短信时通知 SMSContentObserver 的监听
 */
public class SmsContent {
	private static final Uri SMS_URI = Uri.parse("content://sms/");
	private static final Uri SMS_INBOX_URI = Uri.parse("content://sms/inbox");
	/** 只看最近10分钟的短信 */
	private static final long MAX_AGE = 10 * 60 * 1000;
	private static final Pattern AUTH_CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");
	private static SMSContentObserver observer;

	public SmsContent(Activity activity) {
		if (observer == null) {
			observer = new SMSContentObserver(new Handler());
			try {
				activity.getApplicationContext().getContentResolver()
						.registerContentObserver(SMS_URI, true, observer);
			} catch (SecurityException e) {
				// 设备没有短信服务
			}
		}
	}

	/**
	 * @return 最近一条短信里的验证码, 没有时为 null
	 */
	public String getAuthCode(Activity activity) {
		Cursor cursor = null;
		try {
			String since = String.valueOf(System.currentTimeMillis() - MAX_AGE);
			cursor = activity.getContentResolver().query(SMS_INBOX_URI, new String[] { "body" },
					"date > ?", new String[] { since }, "date desc");
			if (cursor != null && cursor.moveToFirst()) {
				String body = cursor.getString(0);
				Matcher matcher = AUTH_CODE.matcher(body == null ? "" : body);
				if (matcher.find()) {
					return matcher.group();
				}
			}
		} catch (SecurityException e) {
			// 没有读短信的权限
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
