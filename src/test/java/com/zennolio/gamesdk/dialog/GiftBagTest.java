package com.zennolio.gamesdk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zennolio.GameTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GiftBagTest extends GameTest {

    @Test
    public void takesAGiftsCodeOnceCopiesItAndKeepsItInMyCodes() throws Exception {
        logInNewAccount();
        click(openUserCenter(), "xinxin_tv_gift_bag");
        View bag = root(waitForDialog(GiftBagDialog.class));
        ListView gifts = view(bag, "xinxin_lv_gift_bag");
        waitUntil(() -> gifts.getAdapter().getCount() == 2);
        View gift = item(gifts, 0);
        assertEquals("新手礼包", text(gift, "xinxin_tv_gift_name"));
        assertEquals("领取", text(gift, "xinxin_btn_getgift"));
        int stock = Integer.parseInt(text(gift, "xinxin_tv_gift_surplus").replace("剩余量:", ""));

        gifts.performItemClick(gift, 0, 0);
        View content = root(waitForDialog(GiftContentDialog.class));
        assertEquals("金币x1000", text(content, "xinxin_tv_gift_content_detail"));
        assertEquals("在游戏设置中输入礼包码兑换", text(content, "xinxin_tv_gift_getgift_detail"));
        click(content, "xinxin_iv_close_dia");

        click(gift, "xinxin_btn_getgift");
        View got = root(waitForDialog(GetGiftCodeDialog.class));
        String code = text(got, "xinxin_tv_giftcode");
        assertTrue(code, code.startsWith("XXNEW"));
        click(got, "xinxin_getgiftcode_copy");
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(code, ((ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        waitUntil(() -> "已领取".equals(text(item(gifts, 0), "xinxin_btn_getgift")));
        assertFalse(view(item(gifts, 0), "xinxin_btn_getgift").isEnabled());
        assertEquals("剩余量:" + (stock - 1), text(item(gifts, 0), "xinxin_tv_gift_surplus"));

        click(gift, "xinxin_btn_getgift"); // tapped again on the list as it was before it refreshed
        waitForToast("您已领取过该礼包");

        view(bag, "xinxin_rb_select_case_number").performClick();
        ListView mine = view(bag, "xinxin_lv_number_case");
        waitUntil(() -> mine.getAdapter().getCount() == 1);
        assertEquals(code, text(item(mine, 0), "xinxin_tv_gift_code"));
        mine.performItemClick(item(mine, 0), 0, 0);
        assertEquals(code, text(root(waitForDialog(GetGiftCodeDialog.class)), "xinxin_tv_giftcode"));
    }

    private static String text(View root, String id) {
        return ((TextView) view(root, id)).getText().toString();
    }
}
