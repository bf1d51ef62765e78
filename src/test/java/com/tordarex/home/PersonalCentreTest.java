package com.tordarex.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.pelterel.account.ui.datamgr.JLSDKAdvInfoDataMgr;
import com.tordarex.home.activity.AdvBannerActivity;
import com.tordarex.home.activity.PersonalCentraMainActivity;
import com.tordarex.home.fragment.PersonalCentraFragment;

import org.junit.Test;

public class PersonalCentreTest extends HomeTest {
    @Test
    public void showsTheUsersNamePhoneBalanceAndCountsAndOpensTheAdBanner() throws Exception {
        waitUntil(() -> JLSDKAdvInfoDataMgr.getGameAdv() != null); // the banner comes with the SDK's init
        logIn(SEEDED_USER, "小明", "13812345678");
        PersonalCentraMainActivity centre = openCentre(0);
        View page = centre.getWindow().getDecorView();
        assertEquals("小明", text(page, "player_name_tv"));
        assertEquals("当前绑定手机号：13812******", text(page, "bind_phone_num"));
        assertEquals("0", text(page, "gb_balance_count_tv"));
        waitUntil(() -> "1".equals(text(page, "volume_balance_count_tv"))); // the seeded user's one usable ticket
        waitUntil(() -> "2".equals(text(page, "message_balance_count_tv"))); // the seed's two messages, unread

        assertEquals("冬季狂欢周", text(page, "activity_title_tv"));
        click(page, "banner_iv");
        AdvBannerActivity banner = next(centre, AdvBannerActivity.class);
        assertEquals("冬季狂欢周", text(banner.getWindow().getDecorView(), "title_tv"));
        assertEquals("http://gamecenter.example/activity/winter.html",
                shadowOf((WebView) view(banner, "banner_content_wb")).getLastLoadedUrl());
    }

    @Test
    public void thePageMadeVisibleBeforeItsViewIsMadeShowsTheBalanceWithItsView() throws Exception {
        logIn(newUser(), "小红", null);
        PersonalCentraFragment page = new PersonalCentraFragment();
        page.setUserVisibleHint(true); // as a pager does for its first page, before the page's view
        show(page);
        assertEquals("0", text(page.getView(), "gb_balance_count_tv"));
    }
}
