package com.tordarex.home.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

import java.text.DecimalFormat;

public class CommonUtils {
	private static Toast singleToast;

	/** 网络是否可用 */
	public static boolean checkNetWorkUse(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** 只用一个Toast，新提示替换旧提示 */
	public static void showSingleToast(Context context, String msg) {
		if (singleToast == null) {
			singleToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
		} else {
			singleToast.setText(msg);
		}
		singleToast.show();
	}

	public static void showSingleToast(Context context, int resId) {
		showSingleToast(context, context.getString(resId));
	}

	/** 打开拨号界面 */
	public static void doCallPhone(String phone, Context context) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static String getApplicationName(Context context) {
		return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
	}

	/** 分转为元，如 1050 -> "10.5" */
	public static String Integer2Float2String(Integer amount) {
		return new DecimalFormat("0.##").format(amount / 100f);
	}

	/** 复制到剪贴板 */
	public static void copyStr(String text, Context context) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
	}

	public static float dpToPx(Context context, float dp) {
		return dp * context.getResources().getDisplayMetrics().density;
	}
}
