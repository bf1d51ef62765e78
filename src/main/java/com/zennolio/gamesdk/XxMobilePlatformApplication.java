/*
 * Installs a crash handler and prepares a log folder. The constructor makes this object the
 * default uncaught exception handler, calls deleteSubFile on the log folder and opens a
 * timestamped log file there. On an uncaught exception it writes a crash file under the external
 * root holding the logcat dump followed by the stack trace. It then hands the exception to the
 * handler that was default before this object was created. getApp creates the single instance on
 * its first call.
 */
package com.zennolio.gamesdk;

import android.app.Application;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.zennolio.gamesdk.base.CommonFunctionUtils;
import com.zennolio.gamesdk.base.XxPhoneBaseInfoHelper;
import com.zennolio.gamesdk.net.status.XxBaseInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Description: 日志与崩溃信息产生类
 */

public class XxMobilePlatformApplication extends Application implements Thread.UncaughtExceptionHandler {
    private static XxMobilePlatformApplication app;
    private static final boolean DEBUG = false;
    private static final String TAG = "XinXin.App";

    /**
     * Initialized before the constructor body installs this object, so it holds the previous
     * default handler, not this one.
     */
    private Thread.UncaughtExceptionHandler originalHandler = Thread.getDefaultUncaughtExceptionHandler();

    public static XxMobilePlatformApplication getApp() {
        if (null == app) {
            app = new XxMobilePlatformApplication();
        }
        return app;
    }

    private XxMobilePlatformApplication() {

        Thread.setDefaultUncaughtExceptionHandler(this);
        try {
            // If getLogExternalRoot returns null, getPath throws and the catch logs it, so no log
            // file is created.
            CommonFunctionUtils.deleteSubFile(getLogExternalRoot().getPath());


            File externalRoot = getLogExternalRoot();
            // The millisecond pattern keeps names apart for files created in different
            // milliseconds.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss.SSS", Locale.getDefault());
            File logFile = new File(externalRoot, "xx" + sdf.format(new Date()) + ".log");
            PrintStream log = new PrintStream(new FileOutputStream(logFile));
        } catch (Exception e) {
            Log.e(TAG, "Can not initialize log output", e);
        }
    }

    /**
     * Returns the app folder under external storage, or null when storage is absent or the folder
     * cannot be created.
     */
    private File getExternalRoot() {
        File rv = Environment.getExternalStorageDirectory();
        if (rv != null) {
            rv = new File(rv, "com.zennolio.mobile");
            if (!rv.exists() && !rv.mkdirs()) {
                rv = null;
            }
        }
        return rv;
    }

    private File getLogExternalRoot() {
        File rv = Environment.getExternalStorageDirectory();
        if (rv != null) {
            rv = new File(rv, "com.zennolio.mobile" + File.separator + "log");
            if (!rv.exists() && !rv.mkdirs()) {
                rv = null;
            }
        }
        return rv;
    }

    private void logcat(PrintWriter writer) {
        try {
            List<String> cmd = new ArrayList<String>();
            cmd.add("logcat");
            // -d dumps the current buffer and exits, so the read loop ends; -v long with *:V
            // includes every tag at verbose level.
            cmd.add("-d");
            cmd.add("-v");
            cmd.add("long");
            cmd.add("*:V");
            Process process = Runtime.getRuntime().exec(cmd.toArray(new String[cmd.size()]));
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            String hSep = System.getProperty("line.separator");
            // Copies each line with the platform separator. An IOException ends the copy silently
            // and keeps the lines already written.
            while ((line = reader.readLine()) != null) {
                writer.append(line);
                writer.append(hSep);
            }
            reader.close();
        } catch (IOException e) {

        }
    }

    /**
     * True only when storage is mounted and the free bytes strictly exceed minBytes. For example,
     * a block size of 4096 with 10 free blocks gives 40960, so minBytes 40960 returns false.
     */
    public boolean isExternalStorageEnough(long minBytes) {
        boolean rv = false;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File f = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(f.getPath());
            long blockSize = sf.getBlockSize();
            rv = minBytes < (blockSize * sf.getAvailableBlocks());
        }
        return rv;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        FileOutputStream outs = null;
            try {
                File externalRoot = getExternalRoot();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH.mm.ss.SSS", Locale.CHINA);
                // The name joins the phone id and a timestamp; the content written is plain logcat
                // text plus the stack trace.
                File file = new File(externalRoot, "crash_" + XxPhoneBaseInfoHelper.getPhoneId(XxBaseInfo.gContext) + "_" + sdf.format(new Date()) + ".html");
                outs = new FileOutputStream(file);
                PrintWriter pw = new PrintWriter(outs);
                logcat(pw);
                e.printStackTrace(pw);
                pw.close();
            } catch (Exception e1) {
                // If writing fails with an Exception, the previous handler still gets the crash
                // and the method returns. Other Throwables are passed on and then rethrown.
                if (DEBUG) {
                    Log.e(TAG, "Error when analyze crash reason:", e);
                    Log.e(TAG, "Secondary error occurs:", e1);

                }
                if (null != originalHandler) {
                    originalHandler.uncaughtException(t, e);
                }
                return;
            } catch (Throwable e1) {
                if (null != originalHandler) {
                    originalHandler.uncaughtException(t, e);
                }
                throw e1;
            }

            // On the normal path the crash file is already closed before the previous handler
            // runs.
            if (null != originalHandler) {
                originalHandler.uncaughtException(t, e);
            }
    }
}
