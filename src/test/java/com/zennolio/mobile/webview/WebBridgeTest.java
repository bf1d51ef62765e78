package com.zennolio.mobile.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.zennolio.GameTest;
import com.zennolio.gamesdk.dialog.XxAuthenticationDialog;
import com.zennolio.gamesdk.dialog.XxBindingPhoneDialog;
import com.zennolio.gamesdk.dialog.XxLoginDialog;
import com.zennolio.gamesdk.statistics.util.Util;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.mobile.activity.XinxinH5GameActivity;
import com.zennolio.mobile.activity.XinxinH5InitActivity;
import com.zennolio.mobile.handler.WebviewSelectHandler;
import com.zennolio.mobile.webview.js.WebJs;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class WebBridgeTest extends GameTest {

    @Test
    public void aPageFromAFileReachesNoOtherFileNorSite() {
        WebView page = new WebView(getApplicationContext());
        new WebViewCacheUtils().initSettings(page);
        assertTrue(page.getSettings().getJavaScriptEnabled());
        assertFalse(page.getSettings().getAllowFileAccessFromFileURLs());
        assertFalse(page.getSettings().getAllowUniversalAccessFromFileURLs());
    }

    @Test
    public void thePageGetsTheLoginTokenAndTheDeviceInfo() throws Exception {
        startGame();
        bridge().getLoginToken("onToken");
        waitUntil(() -> "javascript:onToken('')".equals(lastUrl()));
        bridge().getDeviceInfo("onInfo");
        waitUntil(() -> lastUrl().startsWith("javascript:onInfo('"));
        JSONObject info = new JSONObject(lastUrl().substring("javascript:onInfo('".length(), lastUrl().length() - 2));
        assertEquals(Util.getDeviceParams(game), info.getString("uuid"));
        assertTrue(info.has("mnos") && info.has("devicebrand") && info.has("model") && info.has("systemversion"));

        ShadowBuild.setModel(""); // a device that names no model
        bridge().getDeviceInfo("onInfo2");
        waitUntil(() -> lastUrl().startsWith("javascript:onInfo2('"));
        info = new JSONObject(lastUrl().substring("javascript:onInfo2('".length(), lastUrl().length() - 2));
        assertEquals("", info.getString("model"));
        assertEquals(Util.getDeviceParams(game), info.getString("uuid"));
    }

    @Test
    public void forceVerifyFromThePageCallsBackWithTheResult() throws Exception {
        logInNewAccount();
        bridge().forceVerify("phone", "onVerify");
        View phone = root(waitForDialog(XxBindingPhoneDialog.class));
        type(phone, "xinxin_account_phone", newPhone());
        type(phone, "xinxin_et_input_code", "000000");
        click(phone, "xinxin_btn_bind_phone");
        waitUntil(() -> "javascript:onVerify('phone:0')".equals(lastUrl()));

        bridge().forceVerify("realname", "onVerify");
        View form = root(waitForDialog(XxAuthenticationDialog.class));
        type(form, "xinxin_et_authentication", "张三");
        type(form, "xinxin_et_input_id", "110101199003074518");
        click(form, "xinxin_btn_submit");
        waitUntil(() -> "javascript:onVerify('realname:1')".equals(lastUrl()));
    }

    @Test
    public void aDeeplinkShowsItsFloatAfterASecondForHalfAnHour() {
        controller = openDeeplink();
        PopupWindow link = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(link.isShowing());
        assertEquals(View.VISIBLE, view(link.getContentView(), "xinxin_deeplink_IB").getVisibility());
        ShadowLooper.idleMainLooper(30, TimeUnit.MINUTES);
        assertFalse(link.isShowing());
    }

    @Test
    public void theDeeplinkFloatDraggedAgainFromTheRightEdgeMovesFromWhereItIs() {
        controller = openDeeplink();
        PopupWindow link = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View button = view(link.getContentView(), "xinxin_deeplink_IB");
        int width = (int) XxUtils.getScreenWidth(game);
        touch(button, MotionEvent.ACTION_DOWN, 10);
        touch(button, MotionEvent.ACTION_MOVE, width - 10);
        touch(button, MotionEvent.ACTION_UP, width - 10); // let go on the right half: the float keeps to the right edge
        touch(button, MotionEvent.ACTION_DOWN, width - 10);
        touch(button, MotionEvent.ACTION_MOVE, width - 30);
        assertEquals(width - link.getContentView().getWidth() - 20, ((WindowManager.LayoutParams) button.getRootView().getLayoutParams()).x);
    }

    @Test
    public void aDeeplinkOpenedAgainShowsItsFloatInPlaceOfTheFirst() throws InterruptedException {
        ActivityController<XinxinH5GameActivity> first = openDeeplink();
        PopupWindow firstLink = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(firstLink.isShowing());
        try {
            Thread.sleep(300); // the link opened again later than the SDK's guard against a second login call in 300 ms
            controller = Robolectric.buildActivity(XinxinH5GameActivity.class, deeplink()).setup();
            game = controller.get();
            View firstFloat = view(firstLink.getContentView(), "xinxin_deeplink_IB");
            waitUntil(() -> firstFloat.getVisibility() == View.INVISIBLE); // the new game's login hides the link float
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            PopupWindow link = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(link != firstLink && link.isShowing());
            assertFalse(firstLink.isShowing());
        } finally {
            first.pause().stop().destroy();
        }
    }

    @Test
    public void withTheX5WebViewTheStartFallsBackToTheNativeOneWhenX5IsNotReadyAndStartsTheGameOnce() {
        Shadows.shadowOf(getApplicationContext().getPackageManager()).getInternalMutablePackageInfo(getApplicationContext().getPackageName())
                .applicationInfo.metaData.putString("H5GAME_ISX5ANDCACHEWEBVIEW", "true");
        XinxinH5InitActivity init = Robolectric.buildActivity(XinxinH5InitActivity.class).setup().get();
        waitUntil(() -> Shadows.shadowOf(init).peekNextStartedActivity() != null);
        assertEquals(XinxinH5GameActivity.class.getName(), Shadows.shadowOf(init).getNextStartedActivity().getComponent().getClassName());
        assertFalse(WebviewSelectHandler.isX5InitSuccess());
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS); // the X5 timeout finds the game started
        assertNull(Shadows.shadowOf(init).getNextStartedActivity());

        XinxinH5InitActivity again = Robolectric.buildActivity(XinxinH5InitActivity.class).setup().get(); // the start screen made anew
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertEquals(XinxinH5GameActivity.class.getName(), Shadows.shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertNull(Shadows.shadowOf(again).getNextStartedActivity());
        WebviewSelectHandler.setX5InitSuccess(true);
    }

    private static Intent deeplink() {
        return new Intent(getApplicationContext(), XinxinH5GameActivity.class).setData(Uri.parse("xinxin://game?os=1&type=1"));
    }

    /** Starts the game from the deeplink and waits a second, until the link's float shows. */
    private ActivityController<XinxinH5GameActivity> openDeeplink() {
        ActivityController<XinxinH5GameActivity> opened = Robolectric.buildActivity(XinxinH5GameActivity.class, deeplink()).setup();
        game = opened.get();
        waitForDialog(XxLoginDialog.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return opened;
    }

    private WebJs bridge() {
        return (WebJs) Shadows.shadowOf(webView()).getJavascriptInterface("xinAnd");
    }

    private String lastUrl() {
        return Shadows.shadowOf(webView()).getLastLoadedUrl();
    }
}
