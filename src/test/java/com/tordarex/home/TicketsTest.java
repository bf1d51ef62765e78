package com.tordarex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.pelterel.jolopay.JoloPayTest;
import com.tordarex.home.activity.PersonalCentraMainActivity;
import com.tordarex.home.activity.TicketActivity;
import com.tordarex.home.activity.TicketBuyActivity;
import com.tordarex.home.activity.TicketBuyDialogActivity;
import com.tordarex.home.activity.TicketDetailActivity;
import com.tordarex.home.activity.TicketExplainActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServer;

public class TicketsTest extends HomeTest {
    @Test
    public void listsTheStoreTheUsableAndTheUnusableTicketsAndShowsOnesDetailAndTheExplanation() throws Exception {
        logIn(SEEDED_USER, "小明", null);
        PersonalCentraMainActivity centre = openCentre(0);
        View page = centre.getWindow().getDecorView();
        click(page, "volume_explain_tv");
        next(centre, TicketExplainActivity.class);
        click(page, "volume_ll");
        TicketActivity tickets = next(centre, TicketActivity.class);

        ListView store = list(tickets, 0);
        waitUntil(() -> store.getAdapter().getCount() == 3 + 2); // the store's three, with the list's header and footer
        assertEquals("10元代金券", text(store.getAdapter().getView(1, null, store), "ticket_name_desc"));

        click(tickets.getWindow().getDecorView(), "ticket_unusable_ll");
        ListView unusable = list(tickets, 2);
        waitUntil(() -> unusable.getAdapter().getCount() == 2 + 2);
        assertEquals("已使用", text(unusable.getAdapter().getView(1, null, unusable), "buy_outofdate_tv"));
        assertEquals("已过期", text(unusable.getAdapter().getView(2, null, unusable), "buy_outofdate_tv"));

        click(tickets.getWindow().getDecorView(), "ticket_usable_ll");
        ListView usable = list(tickets, 1);
        waitUntil(() -> usable.getAdapter().getCount() == 1 + 2);
        View ticket = usable.getAdapter().getView(1, null, usable);
        assertEquals("10元代金券", text(ticket, "common_ticketdesc_tv"));
        usable.performItemClick(ticket, 1, 1);
        TicketDetailActivity detail = next(tickets, TicketDetailActivity.class);
        assertEquals("10元代金券", text(detail.getWindow().getDecorView(), "detail_title_content"));
        assertTrue(text(detail.getWindow().getDecorView(), "detail_lasttime_title_content").startsWith("有效期至：2030-12-"));
    }

    @Test
    public void aTicketBoughtInTheStoreIsTheUsersOnlyOnceItsOrderIsPaid() throws Exception {
        String usercode = newUser();
        logIn(usercode, "小红", null);
        PersonalCentraMainActivity centre = openCentre(0);
        click(centre.getWindow().getDecorView(), "volume_ll");
        TicketActivity tickets = next(centre, TicketActivity.class);
        ListView store = list(tickets, 0);
        waitUntil(() -> store.getAdapter().getCount() == 3 + 2);
        click(store.getAdapter().getView(1, null, store), "buy_tv"); // 10元代金券, sold for 8 yuan
        waitUntil(() -> shadowOf(tickets).peekNextStartedActivity() != null);
        TicketBuyDialogActivity dialog = next(tickets, TicketBuyDialogActivity.class);
        assertEquals("8元", text(dialog.getWindow().getDecorView(), "pay_monty_tv"));
        click(dialog.getWindow().getDecorView(), "ok_tv");
        ActivityController<TicketBuyActivity> buy = Robolectric.buildActivity(TicketBuyActivity.class,
                shadowOf(dialog).getNextStartedActivityForResult().intent).setup();

        JoloPayTest.choose(buy.get(), "2_ALIPAY"); // left unpaid
        waitUntil(() -> orders(usercode).length() == 1);
        JoloPayTest.choose(buy.get(), "3_DNA");
        waitUntil(() -> orders(usercode).length() == 2);
        assertEquals(800, orders(usercode).getJSONObject(1).getInt("amount"));
        buy.pause().resume(); // back from UnionPay (its stand-in answers unpaid): the check finds the order unpaid
        long checked = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > checked);
        assertFalse(buy.get().isFinishing());

        assertEquals("paid", StubServer.control("joloPaid", "order", orders(usercode).getJSONObject(1).getString("order")));
        buy.pause().resume();
        waitUntil(() -> buy.get().isFinishing());
        Intent started;
        do { // after the pay screens, the user's usable tickets
            started = shadowOf(buy.get()).getNextStartedActivity();
        } while (!started.getComponent().getClassName().equals(TicketActivity.class.getName()));
        TicketActivity mine = Robolectric.buildActivity(TicketActivity.class, started).setup().get();
        click(mine.getWindow().getDecorView(), "ticket_usable_ll");
        ListView usable = list(mine, 1);
        waitUntil(() -> usable.getAdapter().getCount() == 1 + 2);
        assertEquals("10元代金券", text(usable.getAdapter().getView(1, null, usable), "common_ticketdesc_tv"));
        assertFalse(orders(usercode).getJSONObject(0).getBoolean("paid"));
    }

    @Test
    public void theTitlesOfThePagesNotShownAreGray() throws Exception {
        logIn(newUser(), "小红", null);
        Intent usable = new Intent(app, TicketActivity.class).putExtra(TicketActivity.JUMP_USABLETAICKET_KEY, 1);
        TicketActivity tickets = Robolectric.buildActivity(TicketActivity.class, usable).setup().get();
        assertEquals(GRAY, title(tickets, "ticket_store_tv"));
        ((ViewPager) view(tickets, "myvolume_pager")).setCurrentItem(2); // swiped to the unusable ones
        assertEquals(GRAY, title(tickets, "ticket_store_tv"));
        assertEquals(GRAY, title(tickets, "ticket_usable_tv"));
        click(tickets.getWindow().getDecorView(), "ticket_store_ll");
        assertEquals(GRAY, title(tickets, "ticket_usable_tv"));
        assertEquals(GRAY, title(tickets, "ticket_unusable_tv"));
    }

    @Test
    public void aStoreRowReusedForATicketOnlyGivenBySystemOffersNoBuy() throws Exception {
        logIn(newUser(), "小红", null);
        TicketActivity tickets = Robolectric.buildActivity(TicketActivity.class).setup().get();
        ListView store = list(tickets, 0);
        waitUntil(() -> store.getAdapter().getCount() == 3 + 2);
        View row = store.getAdapter().getView(3, store.getAdapter().getView(1, null, store), store); // 10元代金券's row
        assertEquals("2元补偿券", text(row, "ticket_name_desc"));
        assertEquals("仅系统赠送", text(row, "buy_tv"));
        assertFalse(view(row, "buy_tv").performClick());
    }

    private static final int GRAY = 0xff999999; // cmmn_gray

    private static int title(TicketActivity tickets, String id) {
        return ((TextView) view(tickets, id)).getCurrentTextColor();
    }

    private static JSONArray orders(String usercode) throws Exception {
        return new JSONArray(StubServer.control("joloOrders", "usercode", usercode));
    }

    /** The list of a page of the ticket activity's pager (0 store, 1 usable, 2 unusable). */
    private static ListView list(TicketActivity tickets, int page) {
        int pager = view(tickets, "myvolume_pager").getId();
        return view(tickets.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + page).getView(),
                "fargment_xlistview");
    }
}
