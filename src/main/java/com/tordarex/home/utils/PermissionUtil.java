package com.tordarex.home.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * 6.0以上的运行时权限
 */
@TargetApi(23)
public class PermissionUtil {
	private static final String[] PERMISSIONS_SMS = { Manifest.permission.READ_SMS };
	private static final int REQUEST_SMS = 1;

	public static boolean hasSelfPermission(Activity activity, String[] permissions) {
		for (String permission : permissions) {
			if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	/** 已有读短信权限返回true，没有则去申请并返回false */
	public static boolean getSMSPermission(Activity activity) {
		if (hasSelfPermission(activity, PERMISSIONS_SMS)) {
			return true;
		}
		activity.requestPermissions(PERMISSIONS_SMS, REQUEST_SMS);
		return false;
	}
}
