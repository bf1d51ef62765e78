package com.zennolio.gamesdk.net.utilss;

import android.util.Log;

public class RuntimeContext {

    public static void writeDebugMsg(String tag, String msg) {
        Log.d(tag, msg);
    }
}
