package com.zennolio.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zennolio.GameTest;
import com.zennolio.gamesdk.dialog.XxLoginDialog;
import com.zennolio.mobile.webview.H5CacheWebview;
import com.zennolio.mobile.webview.js.WebJs;
import com.zennolio.sdk.XXSplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class StartTest extends GameTest {
    @Test
    public void theLauncherReachesTheGameActivityWhoseWebViewHoldsTheBridge() {
        XXSplashActivity splash = Robolectric.buildActivity(XXSplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent toInit = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(XinxinH5InitActivity.class.getName(), toInit.getComponent().getClassName());
        XinxinH5InitActivity init = Robolectric.buildActivity(XinxinH5InitActivity.class, toInit).setup().get();
        Intent toGame = Shadows.shadowOf(init).getNextStartedActivity();
        assertEquals(XinxinH5GameActivity.class.getName(), toGame.getComponent().getClassName());
        assertTrue(init.isFinishing());

        controller = Robolectric.buildActivity(XinxinH5GameActivity.class, toGame).setup();
        game = controller.get();
        assertTrue(webView() instanceof H5CacheWebview);
        assertTrue(Shadows.shadowOf(webView()).getJavascriptInterface("xinAnd") instanceof WebJs);
        waitForDialog(XxLoginDialog.class);
    }
}
