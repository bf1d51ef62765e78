package com.zennolio.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.zennolio.sdk.XXSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherReachesGameActivity() {
        XXSplashActivity splash = Robolectric.buildActivity(XXSplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        Intent toInit = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(XinxinH5InitActivity.class.getName(), toInit.getComponent().getClassName());
        XinxinH5InitActivity init = Robolectric.buildActivity(XinxinH5InitActivity.class, toInit).setup().get();
        Intent toGame = Shadows.shadowOf(init).getNextStartedActivity();
        assertEquals(XinxinH5GameActivity.class.getName(), toGame.getComponent().getClassName());
        Activity game = Robolectric.buildActivity(XinxinH5GameActivity.class, toGame).setup().get();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        WebView web = (WebView) game.findViewById(android.R.id.content).getRootView().findViewWithTag(null);
        assertNotNull(game);
    }
}
