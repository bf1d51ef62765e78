package com.tordarex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.tordarex.home.activity.PersonalCentraMainActivity;
import com.tordarex.home.activity.TicketActivity;
import com.tordarex.home.activity.TicketDetailActivity;
import com.tordarex.home.activity.TicketExplainActivity;

import org.junit.Test;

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

    /** The list of a page of the ticket activity's pager (0 store, 1 usable, 2 unusable). */
    private static ListView list(TicketActivity tickets, int page) {
        int pager = view(tickets, "myvolume_pager").getId();
        return view(tickets.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + page).getView(),
                "fargment_xlistview");
    }
}
