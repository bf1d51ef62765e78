package com.tordarex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.sdk.TordaRex;
import com.tordarex.home.activity.PersonalCentraMainActivity;
import com.tordarex.home.ui.widget.floatball.FloatBallService;
import com.tordarex.home.ui.widget.floatball.FloatWindowSmallView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

public class FloatBallTest extends HomeTest {
    @Test
    public void showsTheBallWhoseMenuOpensTheCentresPagesAndHidesWhileTheCentreIsOpen() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        TordaRex.initFloatPermission(app); // the overlay permission is given: no settings page
        assertNull(shadowOf(app).getNextStartedActivity());
        logIn(newUser(), "小红", null);
        ServiceController<FloatBallService> ball = startedBall(); // the SDK's init started it
        FloatWindowSmallView window = (FloatWindowSmallView) views(ball).get(0);

        click(window, "icon_iv");
        assertEquals(View.VISIBLE, view(window, "ll_menu_right").getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, view(window, "ll_menu_right").getVisibility()); // the menu closes by itself

        click(window, "icon_iv");
        click(window, "ll_float_gift_right");
        Intent gifts = shadowOf(app).getNextStartedActivity();
        assertEquals(1, gifts.getIntExtra("fragment_flag", 0));
        ActivityController<PersonalCentraMainActivity> centre = Robolectric.buildActivity(PersonalCentraMainActivity.class, gifts).setup();
        waitUntil(() -> centre.get().getSupportFragmentManager().findFragmentByTag("礼包") != null);
        assertEquals(FloatBallService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        centre.pause().stop().destroy();
        assertEquals(FloatBallService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        JoloAccoutUtil.updateCurUserInfo(null, 0, null); // logged out, the menu asks for the login
        click(window, "ll_float_personalcenter_right");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        click(window, "ll_float_help_right"); // the last item hides the ball
        assertEquals(FloatBallService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        ball.destroy();
        assertTrue(views(ball).isEmpty());
    }

    @Test
    public void withoutTheOverlayPermissionShowsNoBallAndAsksForThePermissionOnce() {
        ShadowSettings.setCanDrawOverlays(false);
        TordaRex.initFloatPermission(app);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        TordaRex.initFloatPermission(app);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(views(startedBall()).isEmpty());
    }

    @Test
    public void aBallLetGoRightOfTheMiddleOfAnUprightScreenKeepsToTheRightEdgeWithoutOpeningItsMenu() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        logIn(newUser(), "小红", null);
        FloatWindowSmallView window = (FloatWindowSmallView) views(startedBall()).get(0);
        View icon = view(window, "icon_iv");
        DisplayMetrics screen = app.getResources().getDisplayMetrics();
        assertTrue(screen.widthPixels < screen.heightPixels);
        int letGo = screen.widthPixels / 2 + 20;
        touch(icon, MotionEvent.ACTION_DOWN, 20, 20, 100);
        touch(icon, MotionEvent.ACTION_MOVE, 32, letGo, 100); // the ball follows the finger
        touch(icon, MotionEvent.ACTION_UP, 32, letGo, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(screen.widthPixels, ((WindowManager.LayoutParams) window.getLayoutParams()).x);
        assertEquals(View.GONE, view(window, "ll_menu_left").getVisibility());
        assertEquals(View.GONE, view(window, "ll_menu_right").getVisibility());
    }

    /** A touch on the icon, at x in the icon and rawX on the screen. */
    private static void touch(View icon, int action, float x, float rawX, float rawY) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, rawX, rawY, 0);
        event.setLocation(x, 20);
        icon.dispatchTouchEvent(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates the float ball service that the SDK asked for, as Android would. */
    private ServiceController<FloatBallService> startedBall() {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FloatBallService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(FloatBallService.class, started).create();
    }

    private static List<View> views(ServiceController<FloatBallService> ball) {
        ShadowWindowManagerImpl windows = Shadow.extract(ball.get().getSystemService(Context.WINDOW_SERVICE));
        return windows.getViews();
    }
}
