package com.tordarex.home.ui.widget.floatball;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;

/**
 * 悬浮球：服务启动时显示在屏幕左侧，停止时移除
 */
public class FloatBallService extends Service {
	private WindowManager windowManager;
	private FloatWindowSmallView floatView;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@TargetApi(26)
	@Override
	public void onCreate() {
		super.onCreate();
		// 没有悬浮窗权限时不显示
		if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
			return;
		}
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		floatView = new FloatWindowSmallView(this);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
				: WindowManager.LayoutParams.TYPE_PHONE;
		params.format = PixelFormat.RGBA_8888;
		params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		params.gravity = Gravity.LEFT | Gravity.TOP;
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.x = 0;
		params.y = (int) PreferebceManager.getInstant(this).getFloatY();
		floatView.setParams(params);
		windowManager.addView(floatView, params);
	}

	@Override
	public void onDestroy() {
		if (floatView != null) {
			floatView.cancelTimerCount();
			floatView.cancelSecondTimerCount();
			windowManager.removeView(floatView);
			floatView = null;
		}
		super.onDestroy();
	}
}
