// Stand-in for QuickSDK (outside code that no registry serves): the channel's config, read from the app's assets (quicksdk_config.properties).
package com.quicksdk.utility;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class AppConfig {
    private static final String CONFIG_FILE = "quicksdk_config.properties";
    private static final AppConfig INSTANCE = new AppConfig();

    private final Properties config = new Properties();
    private String productCode;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String productCode) {
        this.productCode = productCode;
        try {
            InputStream in = context.getAssets().open(CONFIG_FILE);
            try {
                config.load(new InputStreamReader(in, "UTF-8"));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Log.e("quicksdk", "read " + CONFIG_FILE + " fail:" + e.getMessage());
        }
    }

    public String getConfigValue(String key) {
        return config.getProperty(key);
    }

    public String getProductCode() {
        return productCode;
    }
}
