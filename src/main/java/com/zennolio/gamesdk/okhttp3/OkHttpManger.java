package com.zennolio.gamesdk.okhttp3;

import okhttp3.OkHttpClient;

/**
 * 共享的 OkHttpClient
 */
public class OkHttpManger {
    public static final String GetMethod = "GET";
    public static final String PostMethod = "POST";

    private static OkHttpManger mInstance;
    private final OkHttpClient mOkHttpClient = new OkHttpClient();

    public static synchronized OkHttpManger getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpManger();
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }
}
