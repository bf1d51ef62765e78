package com.tordarex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelterel.JoloGameTest;
import com.pelterel.account.beans.UserBean;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.account.util.ResourceUtil;
import com.pelterel.sdk.TordaRex;
import com.tordarex.home.activity.PersonalCentraMainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.server.StubServer;

/**
 * Runs Jolo's personal centre and float ball against the stand-in server, for a Jolo user logged in through the
 * stand-in's session control (the login screens are another job's).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HomeTest {
    protected static final String GAME = "joloplay";
    /** The seed's user with tickets, a question and trade records (joloContent.users in stubs/server/data.json). */
    protected static final String SEEDED_USER = "90001";
    protected final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void initJolo() {
        TordaRex.initTordaRex(app, GAME);
    }

    /** Makes the user the app's current Jolo user, with a session of the stand-in, as the login would. */
    protected static void logIn(String usercode, String name, String phone) throws IOException {
        UserBean user = new UserBean();
        user.userCode = usercode;
        user.userName = name;
        user.bindphone = phone;
        user.sessionid = StubServer.control("joloSession", "usercode", usercode);
        JoloAccoutUtil.updateCurUserInfo(user, 0, name);
    }

    protected static String newUser() {
        return "u" + System.nanoTime();
    }

    /** Opens the personal centre on one of its tabs (0 personal, 1 gifts, 2 strategy, 3 help), as the float ball does. */
    protected static PersonalCentraMainActivity openCentre(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalCentraMainActivity.class).putExtra("fragment_flag", tab);
        return Robolectric.buildActivity(PersonalCentraMainActivity.class, intent).setup().get();
    }

    /** Shows a page of the centre on a screen of its own. */
    protected static void show(Fragment page) {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the last one asked for, as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the condition holds, running the main looper with its clock (answers arrive there, some delayed). */
    protected static void waitUntil(Callable<Boolean> condition) {
        JoloGameTest.await(condition);
    }

    protected static <T extends View> T view(View root, String id) {
        return root.findViewById(ResourceUtil.getIdResIDByName(root.getContext(), id));
    }

    protected static <T extends View> T view(Activity activity, String id) {
        return view(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, String id) {
        return ((TextView) view(root, id)).getText().toString();
    }

    protected static void click(View root, String id) {
        assertTrue(id, view(root, id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the list to its last row and lets it come to rest (after the net sources' 2 s guard of a request). */
    protected static void scrollToEnd(ListView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        list.setSelection(list.getAdapter().getCount() - 2); // the last row: the list's footer shows below it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // its layout, in the next frame
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }
}
