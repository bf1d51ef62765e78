package com.zennolio;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.dialog.XxLoginDialog;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.mobile.activity.XinxinH5GameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stubs.server.StubServer;

/**
 * Runs the game activity against the stand-in server and drives the SDK's screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected ActivityController<XinxinH5GameActivity> controller;
    protected Activity game;

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /** The SDK keeps its user in a singleton; a test starts as the app starts, with nobody logged in. */
    @Before
    public void logOutTheLastTest() {
        XXSDK.getInstance().setUserNull();
    }

    @After
    public void closeGame() {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    /** Starts the game activity, which inits the SDK and asks for the login, and waits for the login dialog. */
    protected View startGame() {
        startGameActivity();
        return root(waitForDialog(XxLoginDialog.class));
    }

    /** Logs the account in from the login dialog, by account and password, and waits for the game to get the user. */
    protected void logIn(String name, String password) {
        View login = startGame();
        click(login, "xinxin_tv_alreadyaccount");
        type(login, "xinxin_account_login_account", name);
        type(login, "xinxin_account_login_password", password);
        click(login, "xinxin_btn_login_account");
        waitUntil(() -> XXSDK.getInstance().getUser() != null);
    }

    /** Waits out the SDK's guard against a second login or pay call within 300 ms (IsFastClickUtils), as a user's start would. */
    protected void startGameActivity() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        controller = Robolectric.buildActivity(XinxinH5GameActivity.class).setup();
        game = controller.get();
    }

    protected WebView webView() {
        return (WebView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    }

    protected static Context getApplicationContext() {
        return RuntimeEnvironment.getApplication();
    }

    /** Waits, running the main looper, until the condition holds (network answers arrive on the main looper). */
    protected static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
    }

    protected <T extends Fragment> T waitForDialog(final Class<T> type) {
        waitUntil(() -> dialog(type) != null && dialog(type).getView() != null);
        return dialog(type);
    }

    /** The dialog of that class that is showing, if any. */
    protected <T extends Fragment> T dialog(Class<T> type) {
        for (Fragment fragment : game.getFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded() && !fragment.isRemoving()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    protected static void waitForToast(final String text) {
        waitUntil(() -> ShadowToast.showedToast(text));
    }

    protected static <T extends View> T view(View root, String id) {
        return root.findViewById(XxUtils.addRInfo("id", id));
    }

    protected static void type(View root, String id, String text) {
        ((TextView) view(root, id)).setText(text);
    }

    protected static void click(View root, String id) {
        assertTrue(id, view(root, id).performClick());
        ShadowLooper.idleMainLooper();
    }

    protected static View root(Fragment fragment) {
        return fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                ? ((DialogFragment) fragment).getDialog().getWindow().getDecorView() : fragment.getView();
    }

    /** The code the stand-in sent to the phone, as its SMS would show it. */
    protected static String sms(String phone) throws IOException {
        return StubServer.control("sms", "phone", phone);
    }

    /** Posts one form to the Xinxin back end, as another device would, and returns its JSON answer. */
    protected static String post(String... params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(params[i]).append('=')
                    .append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("https://face.sdkservice.example/mpsw/index.php").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    protected static String newName(String prefix) {
        return prefix + System.nanoTime() % 100000000;
    }

    protected static String newPhone() {
        return String.format("13%09d", System.nanoTime() % 1000000000);
    }
}
