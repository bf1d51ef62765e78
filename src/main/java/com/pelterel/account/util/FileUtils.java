/*
 * Builds fixed storage paths once at class load: a joloplay folder and its database subfolder on
 * external storage, and a database folder inside the app's data directory.
 */
package com.pelterel.account.util;

import android.os.Environment;

import com.pelterel.account.beans.ClientInfo;

import java.io.File;

public class FileUtils {
	/**
	 * sd卡的根目录
	 */
	public static final String CFG_PATH_SDCARD = Environment
			.getExternalStorageDirectory().getAbsolutePath();
	public static final String CFG_PATH_SDCARD_JOLOPLAY_DIR = CFG_PATH_SDCARD
			+ File.separator + "joloplay";
	public static final String CFG_PATH_SDCARD_DATABASE_DIR = CFG_PATH_SDCARD_JOLOPLAY_DIR
	+File.separator+"database";
	/**
	 * Reads ClientInfo.packageName when FileUtils is first loaded, so that value must be set
	 * beforehand; the trailing separator lets callers append a file name directly.
	 */
	public static final String BACKUP_PATH = Environment.getDataDirectory()
			.getPath()
			+ File.separator
			+ "data"
			+ File.separator
			+ ClientInfo.packageName + File.separator + "database"
			+ File.separator;
}
