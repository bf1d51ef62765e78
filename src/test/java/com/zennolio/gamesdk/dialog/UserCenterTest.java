package com.zennolio.gamesdk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.zennolio.GameTest;
import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.activity.XxCommonWebActivity;
import com.zennolio.gamesdk.floatView.XxFloatView;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

public class UserCenterTest extends GameTest {

    @Test
    public void opensTheUserCentreFromTheFloatBallAndLogsOutFromIt() throws Exception {
        String name = logInNewAccount();
        View center = openUserCenter();
        assertEquals(name, ((TextView) view(center, "xinxin_tv_user_account")).getText().toString());
        click(center, "xinxin_tv_official_website");
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        click(center, "xinxin_tv_announcement");
        waitForDialog(XxNoticeDialog.class);
        click(center, "xinxin_tv_gift_bag");
        waitForDialog(GiftBagDialog.class);

        click(center, "xinxin_tv_account");
        click(root(waitForDialog(XxAccountDialog.class)), "xinxin_btn_logout");
        waitUntil(() -> XXSDK.getInstance().getUser() == null && dialog(XxLoginDialog.class) != null);
        assertFalse(XxFloatView.getInstance().isShowing());
        assertNull(dialog(XxUserCenterDialog.class));
    }

    @Test
    public void theFloatBallDragsAndDocksAtTheNearerSideAndShowsTheRedTip() throws Exception {
        StubServer.control("set", "name", "loginInitConfig", "field", "red_tip", "value", "1");
        try {
            logInNewAccount();
            waitUntil(() -> XxFloatView.getInstance().isShowing());
        } finally {
            StubServer.control("set", "name", "loginInitConfig", "field", "red_tip", "value", "0");
        }
        View ball = view(XxFloatView.getInstance().getContentView(), "img_floatwindows");
        assertEquals(View.VISIBLE, view(XxFloatView.getInstance().getContentView(), "xinxin_red_dot_float").getVisibility());
        touch(ball, MotionEvent.ACTION_DOWN, 10, 10);
        touch(ball, MotionEvent.ACTION_MOVE, 60, 310);
        assertEquals(50, window().x);
        assertEquals(300, window().y);
        touch(ball, MotionEvent.ACTION_UP, 60, 310);
        assertEquals(0, window().x);
        assertEquals(300, window().y);
    }

    private static WindowManager.LayoutParams window() {
        return (WindowManager.LayoutParams) XxFloatView.getInstance().getContentView().getRootView().getLayoutParams();
    }

    @Test
    public void showsTheBackEndsCustomerServiceContacts() throws Exception {
        logInNewAccount();
        click(openUserCenter(), "xinxin_tv_customer_service");
        View contacts = root(waitForDialog(XxContactCustomerServicesDialog.class));
        waitUntil(() -> view(contacts, "xinxin_tv_call_phone").getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view(contacts, "xinxin_tv_add_qq").getVisibility());
        assertEquals(View.GONE, view(contacts, "xinxin_tv_add_qq_group").getVisibility());
        click(contacts, "xinxin_tv_call_phone");
        Intent dial = Shadows.shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        click(contacts, "xinxin_tvcontact_online");
        Intent online = Shadows.shadowOf(game).getNextStartedActivity();
        assertEquals(XxCommonWebActivity.class.getName(), online.getComponent().getClassName());
        assertEquals("https://service.helpdesk.example/chat", online.getStringExtra("url"));
    }

    @Test
    public void theWebDialogShowsItsPageAgainWhenTheGameIsMadeAgain() {
        startGame();
        new XxCommomWebViewDialog("https://service.helpdesk.example/chat", "客服").show(game.getFragmentManager(), "XxCommomWebViewDialog");
        waitForDialog(XxCommomWebViewDialog.class);
        recreateGame();
        View page = root(waitForDialog(XxCommomWebViewDialog.class));
        assertEquals("客服", ((TextView) view(page, "xinxin_tv_top_title")).getText().toString());
        assertEquals("https://service.helpdesk.example/chat", Shadows.shadowOf((WebView) view(page, "xinxin_dialog_webview")).getLastLoadedUrl());
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }
}
