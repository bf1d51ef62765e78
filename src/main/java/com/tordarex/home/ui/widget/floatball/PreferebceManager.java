package com.tordarex.home.ui.widget.floatball;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 记住悬浮球的位置
 */
public class PreferebceManager {
	private static final String FILE_NAME = "jolo_float_ball";
	private static PreferebceManager instant;
	private final SharedPreferences sp;

	private PreferebceManager(Context context) {
		sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static synchronized PreferebceManager getInstant(Context context) {
		if (instant == null) {
			instant = new PreferebceManager(context);
		}
		return instant;
	}

	public void setFloatX(float x) {
		sp.edit().putFloat("float_x", x).apply();
	}

	public void setFloatY(float y) {
		sp.edit().putFloat("float_y", y).apply();
	}

	public float getFloatY() {
		return sp.getFloat("float_y", 0f);
	}

	public void setDisplayRight(boolean displayRight) {
		sp.edit().putBoolean("display_right", displayRight).apply();
	}
}
