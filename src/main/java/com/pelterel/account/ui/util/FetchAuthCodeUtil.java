/*
 * Drives an SMS verification-code button: it requests a code for an 11-character phone number,
 * runs a 60-step countdown that greys the button out, and fills the code field from incoming SMS.
 * Nearly all state is static and driven by one Handler, so constructing a new instance rebinds the
 * button, activity and code field for every user of the class. The network result arrives through
 * dataCallback. After free(), pending SMS reads do nothing because activity is null.
 */
package com.pelterel.account.ui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.pelterel.account.net.AbstractNetData;
import com.pelterel.account.sms.SMSContentObserver;
import com.pelterel.account.sms.SmsContent;
import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.pelterel.account.ui.datamgr.FetchAuthCodeDataMgr;
import com.pelterel.account.util.ResourceUtil;
import com.pelterel.account.util.ToastUtils;

public class FetchAuthCodeUtil {
	private final static int REFRESH_BTN = 1;
	private final static int READ_AUTHCODE_SMS_LOOP = 2;
	private final static int READ_AUTHCODE_SMS_ONCE = 3;
	/**
	 * Seconds left before another request is allowed; 0 means the button is idle and fetchAuthCode
	 * may send.
	 */
	private static int secondsCount = 0;
	private Context ctx;
	private static Button fetchBtn;
	private FetchAuthCodeDataMgr fetchAuthCodeDataMgr;
	private static String btnStr;
	private static String fetchingStr;
	private static SmsContent smsContent;
	private static Activity activity;
	private static EditText authCodeET;

	private static int validColor = Color.WHITE;
	private static int invalidColor = Color.parseColor("#636363");
	private static Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Each tick reschedules itself while the count is above 0 and decrements before
			// redrawing. Example: fetchAuthCode sets 60, the first tick about 1.1 s later shows
			// 59, and the tick that finds 0 stops the chain and restores the button text.
			if (REFRESH_BTN == msg.what) {
				if (secondsCount > 0) {
					handler.sendEmptyMessageDelayed(REFRESH_BTN, 1010);
					secondsCount--;
				}
				refreshBtn();
			} else if (READ_AUTHCODE_SMS_LOOP == msg.what) {
				readAuthCodeSms(true);
			} else if (READ_AUTHCODE_SMS_ONCE == msg.what) {
				readAuthCodeSms(false);
			}
		}
	};

	public FetchAuthCodeUtil(Activity inActivity, Button btn, EditText inAuthcodeET) {
		fetchBtn = btn;
		activity = inActivity;
		ctx = activity.getApplicationContext();
		authCodeET = inAuthcodeET;
		if (btnStr == null)
			btnStr = inActivity.getText(ResourceUtil.getStringResIDByName(inActivity, "jolo_fetchcode")).toString();
		if (fetchingStr == null)
			fetchingStr = inActivity.getText(ResourceUtil.getStringResIDByName(inActivity, "jolo_fetching")).toString();
		refreshBtn();
		smsContent = new SmsContent(inActivity);
		SMSContentObserver.SMSReceiverListener smsListener = new SMSContentObserver.SMSReceiverListener() {

			@Override
			public void onSmsReceiverListener() {
				// Each change reported by the SMS observer triggers a single read with no retry.
				handler.sendEmptyMessage(READ_AUTHCODE_SMS_ONCE);
			}
		};
		SMSContentObserver.setListener(smsListener);
	}

	private static void readAuthCodeSms(boolean isLoop) {
		if (activity != null && !activity.isFinishing()) {
			if (smsContent != null) {
				String code = authCodeET.getText().toString();
				// Nothing is read when the user has already typed a code. In loop mode an empty
				// result retries every 3.5 s until a code appears; in once mode the result, even
				// an empty one, is written into the field.
				if (TextUtils.isEmpty(code)) {
					code = smsContent.getAuthCode(activity);
					if (TextUtils.isEmpty(code) && isLoop) {
						handler.sendEmptyMessageDelayed(READ_AUTHCODE_SMS_LOOP, 3500);
					} else {
						authCodeET.setText(code);
					}
				}
			}
		}
	}

	protected static void refreshBtn() {
		// Skipped while the button is not on screen; a later tick redraws it.
		if (fetchBtn != null && fetchBtn.isShown()) {
			int drawableId;
			if (secondsCount == 0) {
				fetchBtn.setText(btnStr);
				fetchBtn.setTextColor(validColor);
				drawableId = ResourceUtil.getDrawableResIDByName(activity, "jolo_green_bg");
				fetchBtn.setBackgroundResource(drawableId);
			} else {
				fetchBtn.setText(fetchingStr + "(" + secondsCount + ")");
				fetchBtn.setTextColor(invalidColor);
				drawableId = ResourceUtil.getDrawableResIDByName(activity, "jolo_grey_bg");
				fetchBtn.setBackgroundResource(drawableId);
			}
		}
	}

	private DataManagerCallBack dataCallback = new DataManagerCallBack() {

		@Override
		public void onBack(int what, int arg1, int arg2, Object obj) {
			// what 100 carries the server reply: reply code 200 starts SMS polling 15 s later,
			// while any other code, or any other what, shows an error and zeroes the countdown so
			// the next tick re-enables the button.
			if (what == 100) {
				if (obj != null) {
					AbstractNetData data = (AbstractNetData) obj;
					if (data.reponseCode == 200) {
						ToastUtils.showToast(ctx,
								ResourceUtil.getStringResIDByName(ctx, "jolo_get_auth_code_suc"));
						handler.sendEmptyMessageDelayed(READ_AUTHCODE_SMS_LOOP, 15000);
					} else {
						// 是验证码失败
						ToastUtils.showToast(ctx, data.responseMsg);
						secondsCount = 0;
					}
				}
			} else {
				ToastUtils.showToast(ctx, ResourceUtil.getStringResIDByName(ctx, "jolo_get_auth_code_failed"));
				secondsCount = 0;
			}

		}
	};

	public void fetchAuthCode(int authType, String phoneStr) {
		if (secondsCount != 0) {
			ToastUtils.showToast(ctx, ResourceUtil.getStringResIDByName(ctx, "jolo_pls_wait"));
		} else {
			// Only a non-empty number of exactly 11 characters starts a request; the characters
			// themselves are not checked.
			if (!TextUtils.isEmpty(phoneStr) && phoneStr.length() == 11) {
				handler.sendEmptyMessageDelayed(REFRESH_BTN, 1100);
				secondsCount = 60;
				if (fetchAuthCodeDataMgr == null) {
					fetchAuthCodeDataMgr = new FetchAuthCodeDataMgr(dataCallback);
				}
				fetchAuthCodeDataMgr.FetchAuthCode(authType, phoneStr);
				ToastUtils.showToast(ctx, ResourceUtil.getStringResIDByName(ctx, "jolo_waiting_sms"));
			} else {
				ToastUtils.showToast(ctx, ResourceUtil.getStringResIDByName(ctx, "jolo_input_phone"));
			}
		}
	}

	public void free() {
		activity = null;
		authCodeET = null;
		btnStr = null;
		smsContent = null;
		SMSContentObserver.setListener(null);
	}
}
