/*
 * Static logging front end over android.util.Log in which every method first checks the shared
 * DEBUG flag and does nothing when it is off. Each level (info, debug, error, warn) comes in three
 * forms: message only under the fixed default tag, caller tag plus message, and tag plus message
 * plus exception.
 */
package com.zennolio.gamesdk.log;

public class Log {
    /**
     * Starts true, so output is on until isDebug(false) is called; being static, the setting
     * applies to all callers in the process.
     */
    private static boolean DEBUG = true;
    private final static String TAG = "xinxin";

    public Log() {
    }

    public static void isDebug(boolean bool) {
        DEBUG = bool;
    }

    public static void i(String msg) {
        if (DEBUG) {
            android.util.Log.i(TAG, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            android.util.Log.i(tag, msg);
        }
    }

    /**
     * The exception is appended as "msg:" followed by its toString(), so only its type and message
     * are logged, not a stack trace; the d, e and w three-argument forms do the same.
     */
    public static void i(String tag, String msg, Exception e) {
        if (DEBUG) {
            android.util.Log.i(tag, msg + ":" + e);
        }
    }

    public static void d(String msg) {
        if (DEBUG) {
            android.util.Log.d(TAG, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            android.util.Log.d(tag, msg);
        }
    }

    public static void d(String tag, String msg, Exception e) {
        if (DEBUG) {
            android.util.Log.d(tag, msg + ":" + e);
        }
    }

    public static void e(String msg) {
        if (DEBUG) {
            android.util.Log.e(TAG, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            android.util.Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Exception e) {
        if (DEBUG) {
            android.util.Log.e(tag, msg + ":" + e);
        }
    }

    public static void w(String msg) {
        if (DEBUG) {
            android.util.Log.w(TAG, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (DEBUG) {
            android.util.Log.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Exception e) {
        if (DEBUG) {
            android.util.Log.w(tag, msg + ":" + e);
        }
    }
}
