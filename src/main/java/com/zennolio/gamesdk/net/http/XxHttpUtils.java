/*
 * Process-wide factory for request builders. getInstance lazily creates a single shared instance
 * behind a class lock with a second null check. Each get or post method returns a new builder, and
 * the preset post methods fill in the pay or main endpoint URL.
 */
package com.zennolio.gamesdk.net.http;

public class XxHttpUtils {
    public static final int BASEURLYPE = 1;
    public static final int BASE_PAY_URLTYPE = 2;
    public static final int DATAS_URLTYPE = 3;
    public static XxHttpUtils mInstance;

    public static XxHttpUtils getInstance() {
        // The outer check skips locking once the instance exists, and the inner check stops two
        // threads that both saw null from creating two instances.
        if (mInstance == null) {
            synchronized (XxHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new XxHttpUtils();
                }
            }
        }
        return mInstance;
    }


    /**
     * Each call returns a new builder, so separate requests never share a parameter map.
     */
    public GetBuilder get() {
        return new GetBuilder();
    }

    public PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public PostFormBuilder post(String url) {
        return new PostFormBuilder(url);
    }

    /**
     * Pay endpoint. postBASE_URL below returns the main endpoint.
     */
    public PostFormBuilder postBASE_PAY_URL() {
        return new PostFormBuilder("https://face.sdkservice.example/mpsw/pm.php");
    }

    public PostFormBuilder postBASE_URL() {
        return new PostFormBuilder("https://face.sdkservice.example/mpsw/index.php");
    }


}
