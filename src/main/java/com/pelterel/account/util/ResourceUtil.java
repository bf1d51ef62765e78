package com.pelterel.account.util;

import android.content.Context;

/**
 * 按名字查资源id
 */
public class ResourceUtil {

	public static int getLayoutResIDByName(Context context, String name) {
		return getResID(context, name, "layout");
	}

	public static int getIdResIDByName(Context context, String name) {
		return getResID(context, name, "id");
	}

	public static int getStringResIDByName(Context context, String name) {
		return getResID(context, name, "string");
	}

	public static int getDrawableResIDByName(Context context, String name) {
		return getResID(context, name, "drawable");
	}

	public static int getStyleResIDByName(Context context, String name) {
		return getResID(context, name, "style");
	}

	public static int getColorResIDByName(Context context, String name) {
		return getResID(context, name, "color");
	}

	private static int getResID(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
