/*
 * Writes one timestamped log line to a given PrintStream, followed by a stack trace when a
 * throwable is passed.
 */
package com.zennolio.gamesdk.log;

import android.annotation.SuppressLint;

import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogHelper {


    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat sdf=new SimpleDateFormat("MM-dd kk:mm:ss.SSS");
    private void log(){

    }
    /**
     * A null stream writes nothing; the line holds month-day and time to milliseconds in brackets,
     * the thread name left-justified in ten columns, then tag/priority and the text, and is
     * flushed after any stack trace.
     */
    public static void log(PrintStream out, String tag, String priority,String log, Throwable throwable){
        if (out != null){
            out.println("[" + sdf.format(new Date()) + "] "+ String.format("%-10s ",Thread.currentThread().getName())  +tag+"/"+priority+" "+log);
            if (throwable != null){
                throwable.printStackTrace(out);
            }
            out.flush();
        }
    }
}
