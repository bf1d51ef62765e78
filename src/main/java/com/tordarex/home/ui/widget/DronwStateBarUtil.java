package com.tordarex.home.ui.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.pelterel.account.util.ResourceUtil;

/**
 * 状态栏染成主题蓝色，与标题栏一体
 */
public class DronwStateBarUtil {

	@TargetApi(21)
	public static void setDronwStateBar(Activity activity) {
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = activity.getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(activity.getResources().getColor(
					ResourceUtil.getColorResIDByName(activity, "jolo_theme_blue")));
		}
	}
}
