package com.zennolio;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.XxLoginControl;
import com.zennolio.gamesdk.dialog.XxLoginDialog;
import com.zennolio.gamesdk.dialog.XxUserCenterDialog;
import com.zennolio.gamesdk.floatView.XxFloatView;
import com.zennolio.gamesdk.utils.IsFastClickUtils;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.mobile.activity.XinxinH5GameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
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

    /**
     * The SDK keeps its user and its login dialog in singletons; a test starts as the app starts, with nobody logged
     * in, no login dialog of an earlier game activity, and no earlier tap for the SDK's double-tap guard to ignore its
     * login as.
     */
    @Before
    public void logOutTheLastTest() throws ReflectiveOperationException {
        XXSDK.getInstance().setUserNull();
        Field lastTap = IsFastClickUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0);
        Field loginDialog = XxLoginControl.class.getDeclaredField("loginDialog");
        loginDialog.setAccessible(true);
        loginDialog.set(XxLoginControl.getInstance(), null);
    }

    @After
    public void closeGame() {
        XxFloatView.getInstance().onDestroyFloatView(); // the float ball is a singleton that outlives the activity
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

    /** Registers a new account, as another device would, and logs it in from the login dialog; returns its name. */
    protected String logInNewAccount() throws IOException {
        String name = newName("user");
        post("do", "reg", "uname", name, "pwd", "pass00");
        logIn(name, "pass00");
        return name;
    }

    /** Opens the user centre from the float ball's menu, as the user does after login. */
    protected View openUserCenter() {
        waitUntil(() -> XxFloatView.getInstance().isShowing());
        click(XxFloatView.getInstance().getContentView(), "img_floatwindows");
        click(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "xinxin_tv_float_user_center");
        return root(waitForDialog(XxUserCenterDialog.class));
    }

    protected void startGameActivity() {
        controller = Robolectric.buildActivity(XinxinH5GameActivity.class).setup();
        game = controller.get();
    }

    /** Makes the game activity again, as the system does after it ended the app in the background. */
    protected void recreateGame() {
        controller.recreate();
        game = controller.get();
    }

    protected WebView webView() {
        return (WebView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    }

    protected static Context getApplicationContext() {
        return RuntimeEnvironment.getApplication();
    }

    /** Waits, running the main looper, until the condition holds (network answers arrive on the main looper). */
    public static void waitUntil(Callable<Boolean> condition) {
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

    /** The dialog of that class that is showing, if any, also among the fragments of another dialog. */
    protected <T extends Fragment> T dialog(Class<T> type) {
        return dialog(game.getFragmentManager(), type);
    }

    private static <T extends Fragment> T dialog(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded() && !fragment.isRemoving()) {
                return type.cast(fragment);
            }
            T inner = fragment.isAdded() ? dialog(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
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

    /** The view the list shows for its item at that position. */
    protected static View item(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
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

    /** Touches the view at that x (and a fixed y), as a finger going down, moving or lifting there. */
    protected static void touch(View view, int action, int x) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, 300, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        ShadowLooper.idleMainLooper();
    }
}
