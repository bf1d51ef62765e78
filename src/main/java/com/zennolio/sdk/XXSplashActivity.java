/*
 * Shows a white splash screen through the QuickSDK splash base class. When the splash stops, it
 * opens the init activity by class name and finishes itself.
 */
package com.zennolio.sdk;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class XXSplashActivity extends QuickSdkSplashActivity {
    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        startGameActivity();
    }

    /**
     * 启动游戏Activity
     */
    private void startGameActivity() {
        try {
            // The class is loaded by name at runtime. If it is missing or the start fails, the
            // exception is printed, finish() is skipped, and the splash stays open.
            Class<?> initActivity = Class.forName("com.zennolio.mobile.activity.XinxinH5InitActivity");
            startActivity(new Intent(this, initActivity));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
