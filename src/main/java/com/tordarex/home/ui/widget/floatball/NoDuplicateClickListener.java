package com.tordarex.home.ui.widget.floatball;

import android.os.SystemClock;
import android.view.View;

/**
 * 忽略一秒内的重复点击
 */
public abstract class NoDuplicateClickListener implements View.OnClickListener {
	private static final long MIN_CLICK_INTERVAL = 1000;
	private long lastClickTime;

	@Override
	public final void onClick(View v) {
		long now = SystemClock.elapsedRealtime();
		if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
			lastClickTime = now;
			onNoDuplicateClick(v);
		}
	}

	protected abstract void onNoDuplicateClick(View v);
}
