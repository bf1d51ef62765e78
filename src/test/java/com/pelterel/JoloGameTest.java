package com.pelterel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelterel.account.activity.LoginActivity;
import com.pelterel.account.db.JlADBHelper;
import com.pelterel.account.net.datasource.register.RegisterData;
import com.pelterel.account.sms.SmsContent;
import com.pelterel.account.ui.datamgr.RegisterDataManager;
import com.pelterel.account.ui.dialog.ConfirmDlg;
import com.pelterel.account.ui.util.FetchAuthCodeUtil;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.account.util.ResourceUtil;
import com.pelterel.sdk.TordaRex;
import com.quicksdk.apiadapter.jule.SdkAdapter;
import com.quicksdk.apiadapter.jule.UserAdapter;
import com.tordarex.home.activity.BeforeLoginActivity;
import com.zennolio.GameTest;
import com.zennolio.game.sdk.XXSDK;
import com.zennolio.game.sdk.connect.XxConnectSDK;
import com.zennolio.sdk.adapter.Tsdk;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;

/**
 * A channel build of the game (XINXIN_CHANNELID names a channel other than Xinxin's, the back end's login type
 * answers "0"): QuickSDK's jule channel logs in and pays through the Jolo SDK, against the stand-in server.
 */
public abstract class JoloGameTest extends GameTest {
    private final Map<Activity, ActivityController<?>> screens = new LinkedHashMap<>();

    @Before
    public void channelBuild() throws Exception {
        shadowOf(getApplicationContext().getPackageManager()).getInternalMutablePackageInfo(getApplicationContext()
                .getPackageName()).applicationInfo.metaData.putInt("XINXIN_CHANNELID", 131);
        StubServer.control("loginType", "value", "0");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
        // the app starts with fresh statics; this JVM keeps those of the last test
        set(XxConnectSDK.getInstance(), XxConnectSDK.class, "mLoginPlatformFlag", "");
        set(null, Tsdk.class, "mInstance", null);
        ((List<?>) get(XXSDK.getInstance(), "activityCallbacks")).clear();
        set(null, LoginActivity.class, "isCreated", false);
        set(null, BeforeLoginActivity.class, "isCreated", false);
        set(null, FetchAuthCodeUtil.class, "secondsCount", 0);
        set(null, SmsContent.class, "observer", null);
        JlADBHelper.releaseJlADBHelper();
        JoloAccoutUtil.updateCurUserInfo(null, 0, null);
        TordaRex.isUpdateState = false;
        UserAdapter.getInstance().setUserInfo(null);
        SdkAdapter.getInstance().setExiting(false);
    }

    @After
    public void xinxinBuild() throws Exception {
        for (ActivityController<?> screen : screens.values()) {
            screen.pause().stop().destroy();
        }
        StubServer.control("loginType", "value", "1");
    }

    /** Starts the game on the channel build and returns Jolo's login screen, which its login opens. */
    protected LoginActivity startChannelGame() {
        startGameActivity();
        return next(game, LoginActivity.class);
    }

    /**
     * Starts the game on the channel build and logs the account in on Jolo's login screen (putting off the offer to
     * bind a phone), and waits until the game has the user.
     */
    protected void logInOnChannel(String name, String password) {
        LoginActivity login = startChannelGame();
        logIn(login, name, password);
        await(() -> XXSDK.getInstance().getUser() != null);
    }

    /** Logs in on Jolo's login screen by account and password, putting off the offer to bind a phone if it comes. */
    protected void logIn(LoginActivity login, String name, String password) {
        tryLogIn(login, name, password);
        await(() -> login.isFinishing() || confirmShowing());
        if (!login.isFinishing()) {
            answerDialog("jolo_bind_next");
        }
        close(login);
    }

    /** Types the account and password on Jolo's login screen and presses its login button. */
    protected static void tryLogIn(LoginActivity login, String name, String password) {
        type(root(login), "login_username_et", name);
        type(root(login), "login_pwd_et", password);
        login.doLogin(null);
    }

    /** Waits until the activity starts one of this type, and sets that one up as the system would. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        List<Intent> started = new ArrayList<>();
        await(() -> {
            for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (type.getName().equals(intent.getComponent() == null ? null : intent.getComponent().getClassName())) {
                    started.add(intent);
                }
            }
            return !started.isEmpty();
        });
        ActivityController<T> screen = Robolectric.buildActivity(type, started.get(0)).setup();
        screens.put(screen.get(), screen);
        return screen.get();
    }

    /** Brings a screen back to the front, as the system does when the one above it ends. */
    protected void resume(Activity screen) {
        screens.get(screen).pause().resume();
    }

    /** Ends a screen that has finished, as the system would. */
    protected void close(Activity screen) {
        assertTrue(screen.isFinishing());
        screens.remove(screen).pause().stop().destroy();
    }

    /** Presses back on a screen: the one that started it gets its result after its pause and before its end. */
    protected void back(Activity screen, Activity below) {
        screen.onBackPressed();
        ActivityController<?> controller = screens.remove(screen).pause();
        result(below, screen);
        controller.stop().destroy();
    }

    /** Hands the finished activity's result to the one that started it. */
    protected static void result(Activity to, Activity finished) {
        ShadowActivity shadow = shadowOf(finished);
        shadowOf(to).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    protected static boolean confirmShowing() {
        return confirm() != null;
    }

    /** The last of Jolo's confirm dialogs that shows (the login's notice may show above it). */
    private static Dialog confirm() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof ConfirmDlg && shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Clicks the button of Jolo's confirm dialog whose text is this string resource. */
    protected static void answerDialog(String string) {
        await(JoloGameTest::confirmShowing);
        Dialog dialog = confirm();
        for (String id : new String[] {"dlg_ok_btn", "dlg_cancel_btn"}) {
            View button = dialog.findViewById(ResourceUtil.getIdResIDByName(dialog.getContext(), id));
            if (text(string).equals(button.getTag())) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + string);
    }

    protected static String text(String string) {
        return getApplicationContext().getString(ResourceUtil.getStringResIDByName(getApplicationContext(), string));
    }

    /** Waits for the toast of this string resource. */
    protected static void toast(String string) {
        toastText(text(string));
    }

    /** Waits until the last toast shows this text, and forgets the toasts shown so far. */
    protected static void toastText(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    protected static String field(Activity screen, String id) {
        return ((TextView) view(root(screen), id)).getText().toString();
    }

    /**
     * Waits until the condition holds, running the main looper with its clock going on (Jolo's data managers hand
     * the network's answer on 200 ms later).
     */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The auth code the stand-in sent to the phone, as its SMS would show it. */
    protected static String authCode(String phone) {
        String[] code = new String[1];
        await(() -> !(code[0] = StubServer.control("joloAuthCode", "phone", phone)).isEmpty());
        return code[0];
    }

    /** Registers a Jolo account, as another device would. */
    protected static void joloAccount(String name, String password) {
        List<Object> answer = new ArrayList<>();
        new RegisterDataManager((what, arg1, arg2, obj) -> answer.add(obj)).doRegisterForName(name, password);
        await(() -> !answer.isEmpty());
        assertEquals(200, ((RegisterData) answer.get(0)).reponseCode);
    }

    private static Object get(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    protected static void set(Object owner, Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }
}
