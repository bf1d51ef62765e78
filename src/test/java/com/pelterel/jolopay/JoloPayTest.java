package com.pelterel.jolopay;

import static com.zennolio.GameTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.pelterel.account.beans.UserBean;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.jolopay.utils.AndroidUtils;
import com.pelterel.jolopay.utils.JoloPayJoloOrder;
import com.pelterel.jolopay.views.JoloPayChannelAdapter;
import com.pelterel.sdk.TordaRex;
import com.quicksdk.apiadapter.jule.RsaSign;
import com.quicksdk.utility.AppConfig;
import com.unionpay.uppay.PayActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/** Jolo's pay and recharge screens, started as the game starts them, against the stand-in's Jolo pay half. */
@RunWith(RobolectricTestRunner.class)
public class JoloPayTest {
    private Activity game;
    private String usercode;
    private final List<Integer> payResults = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /** A game activity that set Jolo up, and a Jolo user logged in (a session of the stand-in's, made current). */
    @Before
    public void logIn() throws Exception {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        AppConfig.getInstance().init(game, null);
        TordaRex.initTordaRex(game, "");
        TordaRex.initCallBack(null, (resultCode, data) -> payResults.add(resultCode));
        usercode = "U" + System.nanoTime();
        UserBean user = new UserBean();
        user.userCode = usercode;
        user.userName = "payer";
        user.sessionid = StubServer.control("joloSession", "usercode", usercode);
        JoloAccoutUtil.updateCurUserInfo(user, 0, null);
    }

    @After
    public void noFailingRequests() throws Exception {
        StubServer.control("joloFail");
    }

    /** The game's order as the jule adapter makes it: the JSON order string (amount in fen). */
    private String order(String product, int amount) {
        return new JoloPayJoloOrder("游戏", "", "cp" + System.nanoTime(), product, product, product, String.valueOf(amount),
                "", usercode, JoloAccoutUtil.getSessionId()).toJsonOrder();
    }

    /** Its sign, made as the jule adapter makes it, with the key of the channel's QuickSDK config. */
    private static String sign(String order) {
        return RsaSign.sign(order, AppConfig.getInstance().getConfigValue("channel_private_key_pkcs8"));
    }

    private JoloPayActivity startPay(String order, String sign) {
        return startPayScreen(order, sign).get();
    }

    private ActivityController<JoloPayActivity> startPayScreen(String order, String sign) {
        TordaRex.startPay(game, order, sign);
        IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(TordaRex.PAY_REQUESTCODE, started.requestCode);
        return Robolectric.buildActivity(JoloPayActivity.class, started.intent).setup();
    }

    private static int position(ListView list, String channel) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (channel.equals(((JoloPayChannelAdapter.ViewItem) list.getAdapter().getItem(i)).channel)) {
                return i;
            }
        }
        return -1;
    }

    /** Picks a channel of the list the back end gave. */
    public static void choose(Activity screen, String channel) {
        ListView list = screen.findViewById(id("pay_channel_lv"));
        waitUntil(() -> position(list, channel) >= 0);
        list.performItemClick(null, position(list, channel), 0);
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the G宝 row of the list to show the balance that the back end gave. */
    private static void waitForBalance(Activity pay, String balance) {
        ListView list = pay.findViewById(id("pay_channel_lv"));
        waitUntil(() -> position(list, "0_GB") >= 0 && balance.contentEquals(((TextView) list.getAdapter()
                .getView(position(list, "0_GB"), null, list).findViewById(id("pay_gbao_tv"))).getText()));
    }

    /** Pays with a 10-yuan card of the card screen. */
    public static void payByCard(Activity screen) {
        click(screen, "jolopay_card_price_tv");
        AlertDialog values = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(values).clickOnItem(0);
        type(screen, "jolopay_edittext_no", "1234567890123456");
        type(screen, "jolopay_edittext_sn", "6543210987654321");
        click(screen, "jolopay_pay_submit_ok");
    }

    private JSONArray orders() throws Exception {
        return new JSONArray(StubServer.control("joloOrders", "usercode", usercode));
    }

    /** Waits for the user's orders to number n and returns the last one. */
    private JSONObject waitForOrder(int n) throws Exception {
        waitUntil(() -> orders().length() == n);
        return orders().getJSONObject(n - 1);
    }

    /** Marks the order paid at the stand-in; the screen's next check of the order (every 8 s) finds it paid. */
    public static void markPaid(Activity screen, JSONObject order) throws Exception {
        assertEquals("paid", StubServer.control("joloPaid", "order", order.getString("order")));
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
            return screen.isFinishing();
        });
    }

    @Test
    public void aliPayLeavesTheOrderUnpaidAndACardPaysOnceTheOrderIsPaid() throws Exception {
        String order = order("60钻石", 600);
        JoloPayActivity pay = startPay(order, sign(order));
        assertEquals("60钻石", text(pay, "jolopay_pay_goods_tv"));

        choose(pay, "2_ALIPAY");
        assertEquals(600, waitForOrder(1).getInt("amount"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertFalse(pay.isFinishing());

        choose(pay, "1_SZX");
        payByCard(pay);
        markPaid(pay, waitForOrder(2));
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals(order, shadowOf(pay).getResultIntent().getStringExtra(TordaRex.PAY_RESP_ORDER));
        assertTrue(shadowOf(pay).getResultIntent().hasExtra(TordaRex.PAY_RESP_SIGN));
        assertEquals(List.of(Activity.RESULT_OK), payResults);
        assertFalse(orders().getJSONObject(0).getBoolean("paid"));
    }

    @Test
    public void theBalancePaysOnlyWhatItHoldsAndThePaidOrderTakesItFromTheBalance() throws Exception {
        String order = order("60钻石", 600);
        JoloPayActivity pay = startPay(order, sign(order));
        waitForBalance(pay, "余额：0G宝");
        choose(pay, "0_GB");
        assertEquals("去充值", text(pay, "jolopay_pay_submit_ok"));
        click(pay, "jolopay_pay_submit_ok");
        IntentForResult recharge = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(JoloRechargeActivity.class.getName(), recharge.intent.getComponent().getClassName());
        assertEquals("600", new JoloPayJoloOrder(recharge.intent.getStringExtra("recharge_req_order")).amount);

        StubServer.control("joloBalance", "usercode", usercode, "value", "1000");
        JoloPayActivity payAgain = startPay(order, sign(order));
        waitForBalance(payAgain, "余额：10G宝");
        choose(payAgain, "0_GB");
        assertEquals("确认支付", text(payAgain, "jolopay_pay_submit_ok"));
        click(payAgain, "jolopay_pay_submit_ok");
        markPaid(payAgain, waitForOrder(1));
        assertEquals(400, shadowOf(payAgain).getResultIntent().getIntExtra("pay_resp_gbao", 0));
        assertEquals("400", StubServer.control("joloBalance", "usercode", usercode));
    }

    @Test
    public void theSignChecksTheOrderAndATamperedOneIsRefusedAndCancelled() throws Exception {
        String publicKey;
        try (FileReader data = new FileReader("stubs/server/data.json")) {
            publicKey = JsonParser.parseReader(data).getAsJsonObject().getAsJsonObject("joloPay").get("publicKey").getAsString();
        }
        String order = order("60钻石", 600);
        String sign = sign(order);
        String tampered = order.replace("\"amount\":\"600\"", "\"amount\":\"1\"");
        assertTrue(RsaCheck.doCheck(order, sign, publicKey));
        assertFalse(RsaCheck.doCheck(tampered, sign, publicKey));

        JoloPayActivity pay = startPay(tampered, sign);
        choose(pay, "2_ALIPAY");
        waitUntil(() -> ShadowToast.showedToast("error:90100002    errorMessage=订单签名不符"));
        assertEquals(0, orders().length());
        pay.onBackPressed();
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        assertEquals(List.of(Activity.RESULT_CANCELED), payResults);
    }

    @Test
    public void aPayOrAnOrderCheckThatFailsTakesTheWaitingDialogDownAndSaysSo() throws Exception {
        StubServer.control("joloBalance", "usercode", usercode, "value", "1000");
        String order = order("60钻石", 600);
        JoloPayActivity pay = startPay(order, sign(order));
        waitForBalance(pay, "余额：10G宝");
        choose(pay, "0_GB");
        StubServer.control("joloFail", "action", "directpay");
        click(pay, "jolopay_pay_submit_ok");
        waitForNetError();
        // the ticket dialog hands the ticket it was given back to the pay screen
        pay.sendBroadcast(new Intent("ticket_pay_broadcast").setPackage(pay.getPackageName())
                .putExtra("ticket_select_good_key", 600).putExtra("ticket_select_number_key", "N1"));
        waitForNetError();

        pay.onBackPressed();
        choose(pay, "1_SZX");
        StubServer.control("joloFail", "action", "checkpayorder");
        payByCard(pay);
        waitForNetError();
        StubServer.control("joloFail", "action", "checkpayorder", "code", "500");
        payByCard(pay);
        waitForNetError();
    }

    private static void waitForNetError() {
        waitUntil(() -> ShadowToast.showedToast(RuntimeEnvironment.getApplication()
                .getString(AndroidUtils.getStringResIDByName(RuntimeEnvironment.getApplication(), "jolopay_toast_net_error"))));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ShadowToast.reset();
    }

    @Test
    public void leavingThePayScreenWhileItsOrderIsUnpaidDropsItsNextCheck() throws Exception {
        String order = order("60钻石", 600);
        ActivityController<JoloPayActivity> screen = startPayScreen(order, sign(order));
        choose(screen.get(), "1_SZX");
        payByCard(screen.get());
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // the check finds the order unpaid and checks it again 8 s on
        waitUntil(() -> main.getLastScheduledTaskTime().toMillis() > SystemClock.uptimeMillis() + 7000);
        screen.pause().stop().destroy();
        assertTrue(main.getLastScheduledTaskTime().toMillis() < SystemClock.uptimeMillis() + 7000);
    }

    @Test
    public void rechargeRaisesTheBalanceOnceItsOrderIsPaidAndUnionPayLeavesItUnpaid() throws Exception {
        JoloPay.startRecharge(game, order("N100", 0), 0, 1234);
        Intent intent = shadowOf(game).getNextStartedActivityForResult().intent;
        JoloRechargeActivity recharge = Robolectric.buildActivity(JoloRechargeActivity.class, intent).setup().get();
        type(recharge, "jolopay_recharge_input_et", "10");

        choose(recharge, "3_DNA");
        IntentForResult[] started = new IntentForResult[1];
        waitUntil(() -> (started[0] = shadowOf(recharge).getNextStartedActivityForResult()) != null);
        IntentForResult unionPay = started[0];
        Activity unionPayScreen = Robolectric.buildActivity(PayActivity.class, unionPay.intent).setup().get();
        shadowOf(recharge).receiveResult(unionPay.intent, shadowOf(unionPayScreen).getResultCode(),
                shadowOf(unionPayScreen).getResultIntent());
        assertEquals(1000, waitForOrder(1).getInt("amount"));
        assertEquals("0", StubServer.control("joloBalance", "usercode", usercode));

        choose(recharge, "1_SZX");
        payByCard(recharge);
        markPaid(recharge, waitForOrder(2));
        assertEquals(Activity.RESULT_OK, shadowOf(recharge).getResultCode());
        assertEquals(1000, shadowOf(recharge).getResultIntent().getIntExtra("recharge_resp_gbao", 0));
        assertEquals("1000", StubServer.control("joloBalance", "usercode", usercode));
        assertFalse(orders().getJSONObject(0).getBoolean("paid"));
    }

    private static int id(String name) {
        return AndroidUtils.getIdResIDByName(RuntimeEnvironment.getApplication(), name);
    }

    private static String text(Activity screen, String id) {
        return ((TextView) screen.findViewById(id(id))).getText().toString();
    }

    private static void type(Activity screen, String id, String text) {
        ((TextView) screen.findViewById(id(id))).setText(text);
    }

    private static void click(Activity screen, String id) {
        assertTrue(id, screen.findViewById(id(id)).performClick());
        ShadowLooper.idleMainLooper();
    }
}
