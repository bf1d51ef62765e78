package com.zennolio.gamesdk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zennolio.GameTest;
import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.net.model.GiftDatas;
import com.zennolio.gamesdk.okhttp3.OkHttpManger;
import com.zennolio.gamesdk.utils.JsonUtils;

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

    @Test
    public void theGiftAndItsCodeShowTheSameWhenTheGameIsMadeAgain() throws Exception {
        logInNewAccount();
        click(openUserCenter(), "xinxin_tv_gift_bag");
        ListView gifts = view(root(waitForDialog(GiftBagDialog.class)), "xinxin_lv_gift_bag");
        waitUntil(() -> gifts.getAdapter().getCount() == 2);
        gifts.performItemClick(item(gifts, 0), 0, 0);
        waitForDialog(GiftContentDialog.class);
        click(item(gifts, 0), "xinxin_btn_getgift");
        String code = text(root(waitForDialog(GetGiftCodeDialog.class)), "xinxin_tv_giftcode");

        recreateGame();
        assertEquals(code, text(root(waitForDialog(GetGiftCodeDialog.class)), "xinxin_tv_giftcode"));
        assertEquals("金币x1000", text(root(waitForDialog(GiftContentDialog.class)), "xinxin_tv_gift_content_detail"));
        waitForDialog(XxSwiAccountLoadingDialog.class); // the game logs the account in again
        waitUntil(() -> dialog(XxSwiAccountLoadingDialog.class) == null);
    }

    @Test
    public void theSdksOtherGiftDialogsShowTheSameWhenTheGameIsMadeAgain() {
        startGame();
        XxGiftContentDialog content = new XxGiftContentDialog();
        content.setGiftDatas(JsonUtils.fromJson("{\"name\":\"新手礼包\",\"content\":\"金币x1000\",\"img\":\"\"}", GiftDatas.class));
        content.show(game.getFragmentManager(), "XxGiftContentDialog");
        XxGetGiftCodeDialog code = new XxGetGiftCodeDialog();
        code.setCode("XXNEW0001");
        code.show(game.getFragmentManager(), "XxGetGiftCodeDialog");
        waitForDialog(XxGetGiftCodeDialog.class);

        recreateGame();
        assertEquals("金币x1000", text(root(waitForDialog(XxGiftContentDialog.class)), "xinxin_tv_gift_content_detail"));
        assertEquals("XXNEW0001", text(root(waitForDialog(XxGetGiftCodeDialog.class)), "xinxin_tv_giftcode"));
    }

    @Test
    public void closingTheGiftBagBeforeItsCodeArrivesShowsNoFailure() throws Exception {
        logInNewAccount();
        click(openUserCenter(), "xinxin_tv_gift_bag");
        View bag = root(waitForDialog(GiftBagDialog.class));
        ListView gifts = view(bag, "xinxin_lv_gift_bag");
        waitUntil(() -> gifts.getAdapter().getCount() == 2);
        view(item(gifts, 0), "xinxin_btn_getgift").performClick();
        view(bag, "xinxin_iv_close_dia").performClick();
        game.getFragmentManager().executePendingTransactions(); // closed before the code arrives
        waitUntil(() -> OkHttpManger.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        assertFalse(ShadowToast.showedToast("请求失败:get_gamecode"));
        assertNull(dialog(GetGiftCodeDialog.class));
    }

    /** The gift bag of XxGiftBagDialog, closed while it loads with a session that has ended. */
    @Test
    public void closingTheSdksOtherGiftBagWhileItLoadsStillShowsItsError() throws Exception {
        logInNewAccount();
        post("do", "unlogin", "phpsessid", XXSDK.getInstance().getUser().getToken());
        XxGiftBagDialog bag = new XxGiftBagDialog();
        bag.show(game.getFragmentManager(), "XxGiftBagDialog");
        game.getFragmentManager().executePendingTransactions(); // its two lists ask for the gifts
        bag.dismiss();
        game.getFragmentManager().executePendingTransactions();
        waitForToast("登录已失效，请重新登录");
    }

    private static String text(View root, String id) {
        return ((TextView) view(root, id)).getText().toString();
    }
}
