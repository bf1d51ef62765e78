/*
 * Backs up or restores the database jladb.db by copying it to or from a file of the same name
 * under FileUtils.BACKUP_PATH. doDataBackUp stores the callback in a field and starts a
 * BackUpTask, which calls onPepare before the work, copies on a background thread, then maps the
 * result code to onSuccess or onFail. The callback field is shared, so starting a second task
 * replaces the callback the first will report to.
 */
package com.pelterel.account.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class DataBaseUtils {

	private Context context;
	private String APP_PATH;
	private String DB_BACKUP_PATH;
	// 数据库路径
	private String DB_PATH;
	private final int BACKUP_OK = 1;
	private final int BACKUP_FAIL = -1;
	private final int RECOVER_OK = 2;
	private final int RECOVER_FAIL = -2;
	private MessageShow ms;

	public DataBaseUtils(Context context) {
		super();
		this.context = context;
	}

	/**
	 * 备份
	 * 
	 * @param command
	 * @param ms
	 */
	public void doDataBackUp(String command, MessageShow ms) {
		this.ms = ms;
		new BackUpTask().execute(command);
	}

	@TargetApi(Build.VERSION_CODES.CUPCAKE)
	class BackUpTask extends AsyncTask<String, Void, Integer> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (ms != null)
				ms.onPepare();
		}

		@Override
		protected Integer doInBackground(String... params) {
			File dbFile = context.getDatabasePath("jladb.db");
			APP_PATH = FileUtils.BACKUP_PATH;
			File f = new File(APP_PATH);
			// Creates the backup directory if needed; a failed mkdirs is not reported here.
			if (!f.exists()) {
				f.mkdirs();
			}
			DB_BACKUP_PATH = APP_PATH + dbFile.getName();
			File backup = new File(DB_BACKUP_PATH);
			String command = params[0];
			// COMMAND_BACKUP is private, so outside this class only the restore constant is
			// available by name; any other command string yields null.
			if (command.equals(COMMAND_BACKUP)) {
				try {
					backup.createNewFile();
					fileCopy(dbFile, backup);
					Log.d("backup", "ok");
					return BACKUP_OK;
				} catch (Exception e) {
					e.printStackTrace();
					Log.d("backup", "fail");
					return BACKUP_FAIL;
				}
			} else if (command.equals(COMMAND_RESTORE)) {
				try {
					fileCopy(backup, dbFile);
					Log.d("restore", "success");
					return RECOVER_OK;
				} catch (Exception e) {
					e.printStackTrace();
					Log.d("restore", "fail");
					return RECOVER_FAIL;
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			switch (result) {
			case BACKUP_FAIL:
				if (ms != null)
					ms.onFail();
				break;
			case BACKUP_OK:
				// onSuccess receives the code so one callback can tell a finished backup (1) from
				// a finished restore (2); both failures call the same onFail.
				if (ms != null)
					ms.onSuccess(BACKUP_OK);
				break;
			case RECOVER_FAIL:
				if (ms != null)
					ms.onFail();
				break;
			case RECOVER_OK:
				if (ms != null)
					ms.onSuccess(RECOVER_OK);
				break;
			default:
				break;
			}
		}

	}

	private static final String COMMAND_BACKUP = "backupDatabase";
	public static final String COMMAND_RESTORE = "restroeDatabase";

	private void fileCopy(File dbFile, File backup) throws IOException {
		FileChannel inChannel = new FileInputStream(dbFile).getChannel();
		FileChannel outChannel = new FileOutputStream(backup).getChannel();
		try {
			// Copies the whole source in one transfer starting at offset 0; the output stream has
			// already truncated any existing target.
			inChannel.transferTo(0, inChannel.size(), outChannel);
		} catch (IOException e) {
			Log.e("fileCopy_error", e.getMessage());
			throw e;
		} finally {
			if (inChannel != null)
				inChannel.close();
			if (outChannel != null)
				outChannel.close();
		}
	}

	/**
	 * 回调
	 */
	public interface MessageShow {

		public void onPepare();

		public void onSuccess(int state);

		public void onFail();

	}
}
