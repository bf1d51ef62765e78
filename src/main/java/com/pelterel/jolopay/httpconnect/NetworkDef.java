/*
 * Holds the push server base address and two switch files on external storage; the presence of
 * each file turns debug mode or logging on.
 */
package com.pelterel.jolopay.httpconnect;

import android.os.Environment;

import java.io.File;

public class NetworkDef {
	public static final String DEBUG = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "paydebug.txt";
	
	public static final String OPENLOG = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "paylog.txt";
    
    public static String getJoloPushURL(){
    	return "http://push.paysdk.example/";
    }

    
	/**
	 * The file is checked on every call, so creating or deleting it takes effect without a
	 * restart.
	 */
	public static boolean isDebug(){
		File f = new File(DEBUG);
		return f.exists();
	}
	
	public static boolean isOpenLog(){
		File f = new File(OPENLOG);
		return f.exists();
	}
}
