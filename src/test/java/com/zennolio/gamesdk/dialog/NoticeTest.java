package com.zennolio.gamesdk.dialog;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zennolio.GameTest;
import com.zennolio.gamesdk.activity.XxCommonWebActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import stubs.server.StubServer;

public class NoticeTest extends GameTest {
    private static final String NOTICE_1 = "https://image.sdk-service.example/html/notice_1.html";
    private static final String NOTICE_2 = "https://image.sdk-service.example/html/notice_2.html";

    @Test
    public void showsTheBackEndsNoticeAtStartAndOpensItsLinks() throws Exception {
        String url = "https://image.sdk-service.example/html/news.html";
        StubServer.control("set", "name", "news", "field", "url", "value", url);
        StubServer.control("set", "name", "news", "field", "show", "value", "1");
        try {
            startGameActivity();
            waitForDialog(XxNoticeBeforeLoginDialog.class);
        } finally {
            StubServer.control("set", "name", "news", "field", "show", "value", "0");
        }
        WebView notice = view(root(dialog(XxNoticeBeforeLoginDialog.class)), "xinxin_webview_notice");
        assertEquals(url, Shadows.shadowOf(notice).getLastLoadedUrl());
        Shadows.shadowOf(notice).getWebViewClient().shouldOverrideUrlLoading(notice, NOTICE_2);
        assertOpened(NOTICE_2);
    }

    @Test
    public void readingTheNoticesMarksThemReadAndTheRedPointFollows() throws Exception {
        logInNewAccount();
        View center = openUserCenter();
        click(center, "xinxin_tv_announcement");
        View notices = root(waitForDialog(XxNoticeDialog.class));
        waitUntil(() -> NOTICE_1.equals(Shadows.shadowOf((WebView) view(notices, "xinxin_wv_notice")).getLastLoadedUrl()));
        view(notices, "xinxin_rb_select_history").performClick();
        ListView list = view(notices, "listView");
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals(0xFFFF9A17, title(list, 0).getCurrentTextColor());

        list.performItemClick(item(list, 0), 0, 0);
        assertOpened(NOTICE_1);
        waitUntil(() -> view(center, "xinxin_iv_red_dot").getVisibility() == View.VISIBLE);
        waitUntil(() -> title(list, 0).getCurrentTextColor() == 0xFF616161);
        assertEquals(0xFFFF9A17, title(list, 1).getCurrentTextColor());

        list.performItemClick(item(list, 1), 1, 1);
        assertOpened(NOTICE_2);
        waitUntil(() -> view(center, "xinxin_iv_red_dot").getVisibility() == View.GONE);
        waitUntil(() -> title(list, 1).getCurrentTextColor() == 0xFF616161);
    }

    @Test
    public void theNoticesShowAndSwitchTabsWhenTheGameIsMadeAgain() throws Exception {
        logInNewAccount();
        click(openUserCenter(), "xinxin_tv_announcement");
        waitForDialog(XxNoticeDialog.class);
        recreateGame();
        View notices = root(waitForDialog(XxNoticeDialog.class));
        waitUntil(() -> NOTICE_1.equals(Shadows.shadowOf((WebView) view(notices, "xinxin_wv_notice")).getLastLoadedUrl()));
        view(notices, "xinxin_rb_select_history").performClick();
        ListView list = view(notices, "listView");
        waitUntil(() -> list.getAdapter().getCount() == 2);
        waitForDialog(XxSwiAccountLoadingDialog.class); // the game logs the account in again
        waitUntil(() -> dialog(XxSwiAccountLoadingDialog.class) == null);
    }

    private static TextView title(ListView list, int position) {
        return view(item(list, position), "xinxin_tv_title");
    }

    private void assertOpened(String url) {
        Intent web = Shadows.shadowOf(game).getNextStartedActivity();
        assertEquals(XxCommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("url"));
    }
}
