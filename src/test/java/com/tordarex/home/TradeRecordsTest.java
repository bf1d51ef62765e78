package com.tordarex.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.tordarex.home.activity.BusinessRecordActivity;
import com.tordarex.home.activity.PersonalCentraMainActivity;
import com.tordarex.home.ui.widget.xlistview.XListView;

import org.junit.Test;

public class TradeRecordsTest extends HomeTest {
    @Test
    public void listsTheTradeRecordsAPageAtATimeAsTheUserScrollsToTheEnd() throws Exception {
        logIn(SEEDED_USER, "小明", null);
        PersonalCentraMainActivity centre = openCentre(0);
        click(centre.getWindow().getDecorView(), "business_ll");
        BusinessRecordActivity records = next(centre, BusinessRecordActivity.class);
        XListView list = view(records, "business_record_lv");
        waitUntil(() -> list.getAdapter().getCount() == 5 + 2); // the first page of the seeded seven, header, footer
        View newest = list.getAdapter().getView(1, null, list);
        assertEquals("聚乐三国", text(newest, "game_name_tv"));
        assertEquals("-6元", text(newest, "g_bao_tv"));
        assertEquals("支付宝", text(newest, "recharge_type_tv"));
        assertEquals("+30G宝", text(list.getAdapter().getView(2, null, list), "g_bao_tv"));

        scrollToEnd(list);
        waitUntil(() -> list.getAdapter().getCount() == 7 + 2);
        scrollToEnd(list); // the last page came: no further request
        scrollToEnd(list);
        assertEquals("没有更多了", ((TextView) list.getFooterView()).getText().toString());
        assertEquals(7 + 2, list.getAdapter().getCount());
    }

}
