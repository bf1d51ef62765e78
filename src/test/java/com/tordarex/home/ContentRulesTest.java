package com.tordarex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.tordarex.home.activity.GiftDetailActivity;
import com.tordarex.home.activity.MessageActivity;
import com.tordarex.home.activity.PersonalCentraMainActivity;
import com.tordarex.home.activity.TicketActivity;
import com.tordarex.home.datamgr.SubmitGameQuestionMgr;
import com.tordarex.home.fragment.GiftFragment;
import com.tordarex.home.fragment.HelpFragment;
import com.tordarex.home.ui.widget.xlistview.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

public class ContentRulesTest extends HomeTest {
    @Test
    public void aGiftsCodeGoesToOneUserWhoGetsItOnceAndNoneIsLeftForAThird() throws Exception {
        logIn(newUser(), "甲", null);
        String first = getCode("G1002");
        View again = giftDetail("G1002").getWindow().getDecorView(); // the gift opened again shows the user's code
        assertEquals(first, text(again, "gift_cdk_tv"));
        assertEquals("复制", text(again, "click_get_tv"));

        logIn(newUser(), "乙", null);
        assertNotEquals(first, getCode("G1002"));

        logIn(newUser(), "丙", null);
        View gone = giftDetail("G1002").getWindow().getDecorView();
        assertEquals("剩余0%", text(gone, "gift_remain_tv"));
        click(gone, "click_get_tv");
        waitUntil(() -> "礼包已领完".equals(ShadowToast.getTextOfLatestToast()));
        click(giftDetail("G1003").getWindow().getDecorView(), "click_get_tv");
        waitUntil(() -> "礼包已过期".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myQuestionsComeAPageAtATime() throws Exception {
        logIn(newUser(), "小红", null);
        AtomicInteger answered = new AtomicInteger();
        DataManagerCallBack counter = (what, arg1, arg2, obj) -> answered.incrementAndGet();
        SubmitGameQuestionMgr questions = new SubmitGameQuestionMgr(counter);
        for (int i = 1; i <= 6; i++) {
            questions.submitGameQuestion("问题" + i, null, "");
            int asked = i;
            waitUntil(() -> answered.get() == asked);
        }

        HelpFragment help = (HelpFragment) openCentre(3).getSupportFragmentManager().findFragmentByTag("帮助");
        click(help.getView(), "ticket_usable_ll");
        ListView mine = view(help.aList.get(1).getView(), "my_question_lv");
        waitUntil(() -> mine.getAdapter().getCount() == 5 + 2); // a page of five, the list's header and footer
        scrollToEnd(mine);
        waitUntil(() -> mine.getAdapter().getCount() == 6 + 2);
        assertEquals("问题1", text(mine.getAdapter().getView(6, null, mine), "question_tv")); // the oldest, last
        scrollToEnd(mine);
        assertEquals("没有更多了", ((TextView) ((XListView) mine).getFooterView()).getText().toString());
    }

    @Test
    public void aDeletedMessageStaysDeletedAndReadThoughTheServerStillHasIt() throws Exception {
        logIn(newUser(), "小红", null);
        View centre = openCentre(0).getWindow().getDecorView();
        waitUntil(() -> "2".equals(text(centre, "message_balance_count_tv")));
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = view(messages, "message_xlv");
        waitUntil(() -> list.getAdapter().getCount() == 2);
        click(messages.getWindow().getDecorView(), "select_tv");
        click(list.getAdapter().getView(0, null, list), "message_ck_ll");
        click(messages.getWindow().getDecorView(), "btn_delete_tv");
        assertEquals(1, list.getAdapter().getCount());

        MessageActivity reopened = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView relisted = view(reopened, "message_xlv");
        waitUntil(() -> relisted.getAdapter().getCount() == 1);
        assertEquals("欢迎来到聚乐游戏", text(relisted.getAdapter().getView(0, null, relisted), "my_message_tv1"));
        View recounted = openCentre(0).getWindow().getDecorView();
        waitUntil(() -> "1".equals(text(recounted, "message_balance_count_tv")));
    }

    @Test
    public void aNewUsersListsAreEmptyAndSaySo() throws Exception {
        logIn(newUser(), "小红", null);
        PersonalCentraMainActivity centre = openCentre(1);
        GiftFragment gifts = (GiftFragment) centre.getSupportFragmentManager().findFragmentByTag("礼包");
        waitUntil(() -> view(gifts.aList.get(1).getView(), "no_more_gift_tv").getVisibility() == View.VISIBLE);

        HelpFragment help = (HelpFragment) openCentre(3).getSupportFragmentManager().findFragmentByTag("帮助");
        click(help.getView(), "ticket_usable_ll");
        waitUntil(() -> view(help.aList.get(1).getView(), "no_more_tv").getVisibility() == View.VISIBLE);

        Intent usable = new Intent(app, TicketActivity.class).putExtra(TicketActivity.JUMP_USABLETAICKET_KEY, 1);
        TicketActivity tickets = Robolectric.buildActivity(TicketActivity.class, usable).setup().get();
        int pager = view(tickets, "myvolume_pager").getId();
        View page = tickets.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":1").getView();
        waitUntil(() -> view(page, "reminder_tv").isShown());
        assertEquals("暂无可用的代金券", text(page, "reminder_tv"));
    }

    /** Opens a gift's detail, as the gift list does, and waits for it. */
    private GiftDetailActivity giftDetail(String gift) {
        Intent intent = new Intent(app, GiftDetailActivity.class).putExtra("gameGiftCode", gift);
        GiftDetailActivity detail = Robolectric.buildActivity(GiftDetailActivity.class, intent).setup().get();
        waitUntil(() -> !text(detail.getWindow().getDecorView(), "game_name_tv").isEmpty());
        return detail;
    }

    /** Gets the gift's code in its detail and returns it. */
    private String getCode(String gift) {
        View detail = giftDetail(gift).getWindow().getDecorView();
        click(detail, "click_get_tv");
        waitUntil(() -> !text(detail, "gift_cdk_tv").isEmpty());
        return text(detail, "gift_cdk_tv");
    }
}
