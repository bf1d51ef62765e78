/*
 * Copies the database jladb.db to a file of the same name under FileUtils.BACKUP_PATH, or back
 * again, on a background thread, choosing the direction from the first execute argument. It
 * follows the same steps as the task in DataBaseUtils but defines no callback and no
 * onPostExecute.
 */
package com.pelterel.account.util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class EBCBackupTask extends AsyncTask<String, Void, Integer> {

	private Context mContext;
	private String APP_PATH;
	private String BACKUP_PATH;

	public EBCBackupTask(Context context) {
		this.mContext = context;
	}

	@Override
	protected Integer doInBackground(String... params) {
		File dbFile = mContext.getDatabasePath("jladb.db");
		APP_PATH = FileUtils.BACKUP_PATH;
		File f = new File(APP_PATH);
		if (!f.exists()) {
			f.mkdirs();
		}
		BACKUP_PATH = APP_PATH + dbFile.getName();
		File backup = new File(BACKUP_PATH);
		String command = params[0];
		// Any other command string returns null without copying.
		if (command.equals(COMMAND_BACKUP)) {
			try {
				backup.createNewFile();
				fileCopy(dbFile, backup);
				// The Integer result is the value Log.d returns, not a status code; success and
				// failure are told apart only by the log text.
				return Log.d("backup", "ok");
			} catch (Exception e) {
				e.printStackTrace();
				return Log.d("backup", "fail");
			}
		} else if (command.equals(COMMAND_RESTORE)) {
			try {
				fileCopy(backup, dbFile);
				return Log.d("restore", "success");
			} catch (Exception e) {
				e.printStackTrace();
				return Log.d("restore", "fail");
			}
		}
		return null;
	}

	private static final String COMMAND_BACKUP = "backupDatabase";
	public static final String COMMAND_RESTORE = "restroeDatabase";

	private void fileCopy(File dbFile, File backup) throws IOException {
		FileChannel inChannel = new FileInputStream(dbFile).getChannel();
		FileChannel outChannel = new FileOutputStream(backup).getChannel();
		try {
			// Both channels are closed in finally whether or not the transfer throws.
			inChannel.transferTo(0, inChannel.size(), outChannel);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (inChannel != null)
				inChannel.close();
			if (outChannel != null)
				outChannel.close();
		}
	}
}
