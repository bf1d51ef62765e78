// Stand-in for QuickSDK (outside code that no registry serves): logs exceptions.
package com.quicksdk.ex;

import android.util.Log;

public class ExUtils {
    public static void printThrowableInfo(Throwable e) {
        Log.e("quicksdk", Log.getStackTraceString(e));
    }
}
