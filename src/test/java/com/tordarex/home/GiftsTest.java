package com.tordarex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.pelterel.account.util.JoloAccoutUtil;
import com.tordarex.home.activity.GiftDetailActivity;
import com.tordarex.home.activity.PersonalCentraMainActivity;
import com.tordarex.home.fragment.GiftFragment;
import com.tordarex.home.fragment.MyGiftFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class GiftsTest extends HomeTest {
    @Test
    public void listsTheGiftsGetsACodeInTheDetailAndShowsItInMyGifts() throws Exception {
        logIn(newUser(), "小红", null);
        PersonalCentraMainActivity centre = openCentre(1);
        GiftFragment gifts = (GiftFragment) centre.getSupportFragmentManager().findFragmentByTag("礼包");
        ListView list = view(gifts.aList.get(0).getView(), "gift_list_lv");
        waitUntil(() -> list.getAdapter().getCount() >= 3);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("新手礼包", text(first, "game_name_tv"));
        list.performItemClick(first, 0, 0);

        GiftDetailActivity detail = next(centre, GiftDetailActivity.class);
        waitUntil(() -> "新手礼包".equals(text(detail.getWindow().getDecorView(), "game_name_tv")));
        click(detail.getWindow().getDecorView(), "click_get_tv");
        waitUntil(() -> !text(detail.getWindow().getDecorView(), "gift_cdk_tv").isEmpty());
        String code = text(detail.getWindow().getDecorView(), "gift_cdk_tv");
        assertTrue(code, List.of("XS8K2M4QHT", "XS9P3N7RWD", "XS2C6V5JLE", "XS4F8B1ZYA", "XS6H1G3MUX", "XS3D7K9PQA",
                "XS5T2W8LNC", "XS7Y4R6BVE").contains(code));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("复制", text(detail.getWindow().getDecorView(), "click_get_tv"));

        // my gifts, loaded when the centre opened, had none: its notice reloads it
        View mine = gifts.aList.get(1).getView();
        click(gifts.getView(), "ticket_usable_ll");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the list's guard against a second request
        waitUntil(() -> view(mine, "no_more_gift_tv").getVisibility() == View.VISIBLE);
        click(mine, "no_more_gift_tv");
        ListView myGifts = view(mine, "my_gift_lv");
        waitUntil(() -> myGifts.getAdapter().getCount() == 3); // header, the gift, footer
        View gift = myGifts.getAdapter().getView(1, null, myGifts);
        assertEquals("新手礼包", text(gift, "gift_name_tv"));
        assertEquals(code, text(gift, "activate_code_tv"));
    }

    @Test
    public void theGiftListRefusedByTheServerOffersToLoadItAgain() throws Exception {
        logIn(newUser(), "小红", null);
        JoloAccoutUtil.getCurUser().sessionid = "ended"; // the session ended on the server
        GiftFragment gifts = (GiftFragment) openCentre(1).getSupportFragmentManager().findFragmentByTag("礼包");
        View list = gifts.aList.get(0).getView();
        waitUntil(() -> view(list, "net_error_rl").getVisibility() == View.VISIBLE);
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(list, "loading_view_pb").getVisibility());

        logIn(newUser(), "小红", null);
        click(list, "reload_btn");
        ListView shown = view(list, "gift_list_lv");
        waitUntil(() -> shown.getAdapter().getCount() >= 3);
    }

    @Test
    public void myGiftsMadeVisibleBeforeTheirViewIsMadeLoadWithTheirView() throws Exception {
        logIn(newUser(), "小红", null);
        MyGiftFragment mine = new MyGiftFragment();
        mine.setUserVisibleHint(true); // as a pager does for its first page, before the page's view
        show(mine);
        waitUntil(() -> view(mine.getView(), "no_more_gift_tv").getVisibility() == View.VISIBLE); // none yet
    }
}
