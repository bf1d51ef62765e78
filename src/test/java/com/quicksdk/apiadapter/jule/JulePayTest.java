package com.quicksdk.apiadapter.jule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.pelterel.JoloGameTest;
import com.pelterel.jolopay.JoloPayActivity;
import com.pelterel.jolopay.JoloPayTest;
import com.pelterel.jolopay.utils.JoloPayJoloOrder;
import com.pelterel.sdk.TordaRex;
import com.quicksdk.utility.AppConfig;
import com.zennolio.game.sdk.XXSDK;
import com.zennolio.mobile.webview.js.WebJs;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import stubs.server.StubServer;

public class JulePayTest extends JoloGameTest {

    @After
    public void resetThePaySwitch() throws Exception {
        StubServer.control("paySwitch");
    }

    /** Pays 6 yuan from the game's page and returns the Jolo pay screen the channel opens for the Xinxin order. */
    private JoloPayActivity pay() throws Exception {
        Thread.sleep(300); // past the SDK's guard against a second pay call within 300 ms
        ((WebJs) shadowOf(webView()).getJavascriptInterface("xinAnd")).pay("{\"srvri\":\"s1\",\"srvrN\":\"一区\",\"ext\":\"cp-1\","
                + "\"prdti\":\"gem_60\",\"prdtN\":\"60钻石\",\"prdtD\":\"60钻石礼包\",\"rli\":\"r1\",\"rlN\":\"勇者\",\"oiM\":\"6\"}");
        JoloPayActivity pay = next(game, JoloPayActivity.class);
        IntentForResult started = shadowOf(game).getNextStartedActivityForResult(); // the latest
        assertEquals(TordaRex.PAY_REQUESTCODE, started.requestCode);
        String order = started.intent.getStringExtra("pay_req_order");
        assertEquals(RsaSign.sign(order, AppConfig.getInstance().getConfigValue("channel_private_key_pkcs8")),
                started.intent.getStringExtra("pay_req_sign"));
        JoloPayJoloOrder jolo = new JoloPayJoloOrder(order);
        JSONArray xinxin = new JSONArray(StubServer.control("orders", "uname", XXSDK.getInstance().getUser().getUsername()));
        assertEquals(xinxin.getJSONObject(xinxin.length() - 1).getString("oi"), jolo.gameOrderid);
        assertEquals("600", jolo.amount);
        assertEquals(UserAdapter.getInstance().getmUid(), jolo.usercode);
        assertEquals(UserAdapter.getInstance().getmSession(), jolo.session);
        return pay;
    }

    /** Waits for the user's Jolo orders to number n and returns the last one. */
    private static JSONObject joloOrder(int n) throws Exception {
        String usercode = UserAdapter.getInstance().getmUid();
        await(() -> new JSONArray(StubServer.control("joloOrders", "usercode", usercode)).length() == n);
        return new JSONArray(StubServer.control("joloOrders", "usercode", usercode)).getJSONObject(n - 1);
    }

    /** The game's onPayResult has the code the Xinxin SDK gives: 10 success, 33 cancel. */
    private void payResult(int code) {
        assertEquals("javascript:payResult('" + code + "')", shadowOf(webView()).getLastLoadedUrl());
    }

    @Test
    public void aPaidJoloOrderReportsSuccessToTheGameAndAnUnpaidOneCancel() throws Exception {
        StubServer.control("paySwitch", "platform", "0");
        String name = newName("jolo");
        joloAccount(name, "secret1");
        logInOnChannel(name, "secret1");

        JoloPayActivity pay = pay();
        JoloPayTest.choose(pay, "1_SZX");
        JoloPayTest.payByCard(pay);
        JoloPayTest.markPaid(pay, joloOrder(1));
        result(game, pay);
        payResult(10);
        close(pay);

        JoloPayActivity unpaid = pay();
        JoloPayTest.choose(unpaid, "2_ALIPAY");
        assertFalse(joloOrder(2).getBoolean("paid"));
        unpaid.onBackPressed();
        result(game, unpaid);
        payResult(33);
    }
}
