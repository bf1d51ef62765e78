package com.quicksdk.apiadapter.jule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelterel.account.activity.LoginActivity;
import com.pelterel.account.util.ResourceUtil;
import com.pelterel.sdk.TordaRex;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.notifier.InitNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JuleChannelTest {
    @Test
    public void quickSdkFindsTheJuleAdapterWhichInitsJoloAndOpensItsLoginScreen() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> init = new ArrayList<>();
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                init.add("success");
            }

            @Override
            public void onFailed(String message, String trace) {
                init.add(message);
            }
        });
        Sdk.getInstance().init(game, "", "");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("success"), init);

        User.getInstance().login(game);
        ShadowActivity.IntentForResult started = Shadows.shadowOf(game).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(TordaRex.ACCOUNT_REQUESTCODE, started.requestCode);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
        View name = login.findViewById(ResourceUtil.getIdResIDByName(login, "login_username_et"));
        assertNotNull(name);
        assertEquals(View.VISIBLE, name.getVisibility());
    }
}
