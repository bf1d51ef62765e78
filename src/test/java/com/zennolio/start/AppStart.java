package com.zennolio.start;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zennolio.GameTest;
import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.dialog.XxLoginDialog;
import com.zennolio.mobile.activity.XinxinH5GameActivity;
import com.zennolio.sdk.XXSplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start: with the stand-in server up, runs the app under Robolectric from its launcher to the game activity,
 * registers an account from the login dialog as a user would, and prints what each screen shows.
 * It asserts nothing; run it with `mvn -q test -Dtest=AppStart` (the test command leaves it out).
 */
public class AppStart extends GameTest {
    @Test
    public void start() {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity activity = Robolectric.buildActivity(XXSplashActivity.class).setup().get();
        while (!(activity instanceof XinxinH5GameActivity)) {
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            print(activity);
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
        }
        game = activity;
        View login = root(waitForDialog(XxLoginDialog.class));
        waitUntil(() -> ((TextView) view(login, "xinxin_account_login_account")).length() > 0);
        print(activity);
        ((CheckBox) view(login, "xinxin_cb_register_agreement")).setChecked(true);
        click(login, "xinxin_account_login_reg");
        waitUntil(() -> XXSDK.getInstance().getUser() != null);
        print(activity);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== screen " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            System.out.println("  -- dialog " + fragment.getClass().getSimpleName());
            if (fragment.getView() != null) {
                print(fragment.getView(), "    ");
            }
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            System.out.println(indent + "web view: " + Shadows.shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
