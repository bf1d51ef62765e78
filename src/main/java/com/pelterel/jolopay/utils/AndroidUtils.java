package com.pelterel.jolopay.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelterel.account.util.ResourceUtil;

import java.text.DecimalFormat;

public class AndroidUtils {
	/** 充值卡面值(分): 神州行、联通、电信, 与下面的显示文字一一对应 */
	public static final int[] szxCard = { 1000, 2000, 3000, 5000, 10000, 30000, 50000 };
	public static final String[] szxCardStr = { "10元", "20元", "30元", "50元", "100元", "300元", "500元" };
	public static final int[] unicom = { 2000, 3000, 5000, 10000, 30000, 50000 };
	public static final String[] unicomStr = { "20元", "30元", "50元", "100元", "300元", "500元" };
	public static final int[] telecom = { 1000, 2000, 3000, 5000, 10000, 30000 };
	public static final String[] telecomStr = { "10元", "20元", "30元", "50元", "100元", "300元" };
	/** 支付宝充值金额(分) */
	public static final int[] alipay = { 1000, 2000, 5000, 10000, 20000, 50000 };
	public static final String[] alipayStr = { "10元", "20元", "50元", "100元", "200元", "500元" };

	public static int getLayoutResIDByName(Context context, String name) {
		return ResourceUtil.getLayoutResIDByName(context, name);
	}

	public static int getIdResIDByName(Context context, String name) {
		return ResourceUtil.getIdResIDByName(context, name);
	}

	public static int getStringResIDByName(Context context, String name) {
		return ResourceUtil.getStringResIDByName(context, name);
	}

	public static int getDrawableResIDByName(Context context, String name) {
		return ResourceUtil.getDrawableResIDByName(context, name);
	}

	public static int getSytleIDByName(Context context, String name) {
		return ResourceUtil.getStyleResIDByName(context, name);
	}

	/** 分转为元, 如 1050 为 "10.5" */
	public static String convertToYuan(int fen) {
		return new DecimalFormat("0.##").format(fen / 100.0);
	}

	/** 空串或只有空格 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isAppExist(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 卡号输入框: 每 4 位插一个空格, 有输入时显示清除按钮
	 */
	public static void fillBankNumSpeace(final EditText editText, final ImageView clearBtn) {
		clearBtn.setVisibility(View.GONE);
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				clearBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
				String digits = s.toString().replaceAll(" ", "");
				StringBuilder spaced = new StringBuilder();
				for (int i = 0; i < digits.length(); i++) {
					if (i > 0 && i % 4 == 0) {
						spaced.append(' ');
					}
					spaced.append(digits.charAt(i));
				}
				if (!spaced.toString().equals(s.toString())) {
					s.replace(0, s.length(), spaced);
				}
			}
		});
	}
}
