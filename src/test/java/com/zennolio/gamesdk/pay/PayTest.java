package com.zennolio.gamesdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.unionpay.uppay.PayActivity;
import com.zennolio.GameTest;
import com.zennolio.game.sdk.XXPayParams;
import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.XxAPI;
import com.zennolio.gamesdk.activity.XxWebReActivity;
import com.zennolio.gamesdk.dialog.XxPayDialog;
import com.zennolio.gamesdk.dialog.XxPayRecordFrgment;
import com.zennolio.gamesdk.dialog.XxSelectPayRecordDialog;
import com.zennolio.gamesdk.net.service.PayService;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.mobile.webview.js.WebJs;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Calendar;

import stubs.server.StubServer;

public class PayTest extends GameTest {
    private String name;

    @After
    public void resetThePaySwitch() throws Exception {
        StubServer.control("paySwitch");
    }

    /** Logs in a new account whose real name is given, as the pay asks for it first. */
    private void logInVerified() throws Exception {
        name = newName("payer");
        post("do", "reg", "uname", name, "pwd", "pay123");
        String session = new JSONObject(post("do", "login", "uname", name, "pwd", "pay123", "type", "1")).getString("sessionid");
        post("do", "setFcm", "phpsessid", session, "truename", "张三", "idcard", "110101199003074518");
        logIn(name, "pay123");
        Thread.sleep(300); // a user pays later than the SDK's guard against a second call 300 ms after the login call
    }

    /** Logs in a verified account on the channel whose pay dialog offers UnionPay, and pays 6 yuan for gem_60. */
    private void payOnTheUnionPayChannel() throws Exception {
        logInVerified();
        XxBaseInfo.gChannelId = "1";
        pay("gem_60", 6f);
    }

    private void pay(String product, float price) {
        XXPayParams params = new XXPayParams();
        params.setServerId("s1");
        params.setServerName("一区");
        params.setRoleId("r1");
        params.setRoleName("勇者");
        params.setProductId(product);
        params.setProductName(product);
        params.setProductDesc(product + "礼包");
        params.setPrice(price);
        params.setExtension("cp-1");
        XxAPI.getInstance().pay(game, params);
    }

    private void install(String app) {
        PackageInfo info = new PackageInfo();
        info.packageName = app;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = app;
        Shadows.shadowOf(game.getPackageManager()).installPackage(info);
    }

    private JSONObject lastOrder() throws Exception {
        JSONArray orders = new JSONArray(StubServer.control("orders", "uname", name));
        return orders.getJSONObject(orders.length() - 1);
    }

    private IntentForResult waitForStart() {
        IntentForResult[] started = new IntentForResult[1];
        waitUntil(() -> (started[0] = Shadows.shadowOf(game).getNextStartedActivityForResult()) != null);
        return started[0];
    }

    private void waitForPayResult(int code) {
        waitUntil(() -> ("javascript:payResult('" + code + "')").equals(Shadows.shadowOf(webView()).getLastLoadedUrl()));
    }

    /** Picks a pay way as a user would: not within the SDK's guard against a second click 300 ms after the pay call. */
    private static void clickWay(View dialog, String id) throws InterruptedException {
        Thread.sleep(300);
        click(dialog, id);
    }

    private static String text(View root, String id) {
        return ((TextView) view(root, id)).getText().toString();
    }

    @Test
    public void paysFromThePageByWeChatAndGetsTenOnceTheOrderIsPaid() throws Exception {
        logInVerified();
        install("com.tencent.mm");
        ((WebJs) Shadows.shadowOf(webView()).getJavascriptInterface("xinAnd")).pay("{\"srvri\":\"s1\",\"srvrN\":\"一区\",\"ext\":\"cp-1\","
                + "\"prdti\":\"gem_980\",\"prdtN\":\"980钻石\",\"prdtD\":\"980钻石礼包\",\"rli\":\"r1\",\"rlN\":\"勇者\",\"oiM\":\"98\"}");
        View dialog = root(waitForDialog(XxPayDialog.class));
        assertEquals("【一区】- ", text(dialog, "xinxin_tv_service_name"));
        assertEquals("勇者", text(dialog, "xinxin_tv_game_name"));
        assertEquals("980钻石礼包", text(dialog, "xinxin_tv_game_hint"));
        assertEquals("限时8折", text(dialog, "xinxin_tv_price_discount"));
        assertEquals("金额：78.4元", text(dialog, "xinxin_tv_price"));
        waitUntil(() -> text(dialog, "xinxin_tv_notify").equals("充值满98元送钻石礼包"));
        JSONObject order = lastOrder();
        assertEquals(98, order.getDouble("price"), 0);

        clickWay(dialog, "xinxin_ll_wxpay");
        IntentForResult page = waitForStart();
        assertEquals(XxWebReActivity.class.getName(), page.intent.getComponent().getClassName());
        String oi = order.getString("oi");
        assertEquals("https://pay.sdk-service.example/mpsw/pay_page.php?oi=" + oi + "&bg=wei", page.intent.getStringExtra("pay_url"));
        XxWebReActivity web = Robolectric.buildActivity(XxWebReActivity.class, page.intent).setup().get();
        StubServer.control("paid", "order", oi);
        web.onBackPressed();
        Shadows.shadowOf(game).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        waitForPayResult(10);
        waitForToast("支付成功");
        assertEquals(1, new PayService().getPayResult(oi));
    }

    @Test
    public void paysByAlipayOnTheWebAndAnUnpaidOrderFails() throws Exception {
        StubServer.control("paySwitch", "platform", "3");
        logInVerified();
        install("com.eg.android.AlipayGphone");
        pay("gem_60", 6f);
        View dialog = root(waitForDialog(XxPayDialog.class));
        assertEquals("金额：6.0元", text(dialog, "xinxin_tv_price"));
        assertEquals(View.GONE, view(dialog, "xinxin_tv_price_discount").getVisibility());
        assertEquals(View.GONE, view(dialog, "xinxin_ll_wxpay").getVisibility());

        clickWay(dialog, "xinxin_ll_zfbpay");
        IntentForResult page = waitForStart();
        String oi = lastOrder().getString("oi");
        assertEquals("https://pay.sdk-service.example/mpsw/pay_page.php?oi=" + oi + "&bg=alipay", page.intent.getStringExtra("pay_url"));
        Shadows.shadowOf(game).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        waitForPayResult(11);
        waitForToast("订单未支付");
        assertFalse(lastOrder().getBoolean("paid"));
        assertEquals(0, new PayService().getPayResult(oi));
    }

    @Test
    public void alipayInTheAppModeAlsoPaysOnTheWeb() throws Exception {
        StubServer.control("paySwitch", "pay_do", "alipay_aop");
        logInVerified();
        install("com.eg.android.AlipayGphone");
        pay("gem_60", 6f);
        clickWay(root(waitForDialog(XxPayDialog.class)), "xinxin_ll_zfbpay");
        IntentForResult page = waitForStart();
        assertEquals("https://pay.sdk-service.example/mpsw/pay_page.php?oi=" + lastOrder().getString("oi") + "&bg=alipay", page.intent.getStringExtra("pay_url"));
    }

    @Test
    public void closingThePayDialogGivesThirtyThree() throws Exception {
        logInVerified();
        pay("gem_60", 6f);
        click(root(waitForDialog(XxPayDialog.class)), "xinxin_iv_close_dia");
        waitForPayResult(33);
        assertNull(dialog(XxPayDialog.class));
    }

    @Test
    public void unionPayAnswersCancel() throws Exception {
        payOnTheUnionPayChannel();
        click(root(waitForDialog(XxPayDialog.class)), "xinxin_ll_yhkpay");
        IntentForResult unionPay = waitForStart();
        assertEquals(PayActivity.class.getName(), unionPay.intent.getComponent().getClassName());
        assertEquals("UP" + lastOrder().getString("oi"), unionPay.intent.getStringExtra("tn"));
        PayActivity screen = Robolectric.buildActivity(PayActivity.class, unionPay.intent).create().get();
        Shadows.shadowOf(game).receiveResult(unionPay.intent, Shadows.shadowOf(screen).getResultCode(), Shadows.shadowOf(screen).getResultIntent());
        waitForPayResult(33);
        waitForToast("支付取消");
    }

    @Test
    public void aResultWithoutExtrasWhileThePayDialogShowsIsACancel() throws Exception {
        payOnTheUnionPayChannel();
        click(root(waitForDialog(XxPayDialog.class)), "xinxin_ll_yhkpay");
        IntentForResult unionPay = waitForStart();
        Shadows.shadowOf(game).receiveResult(unionPay.intent, Activity.RESULT_CANCELED, new Intent());
        waitForPayResult(33);
        waitForToast("支付取消");
    }

    @Test
    public void unionPayOfAPayDialogMadeWithoutItsParamsPaysTheSdksOrder() throws Exception {
        payOnTheUnionPayChannel();
        XxPayDialog shown = waitForDialog(XxPayDialog.class);
        XxPayDialog bare = new XxPayDialog(); // as the system makes it again, without the pay params it was given
        game.getFragmentManager().beginTransaction().remove(shown).add(bare, "XxPayDialog").commitNow();
        click(root(bare), "xinxin_ll_yhkpay");
        assertEquals("UP" + lastOrder().getString("oi"), waitForStart().intent.getStringExtra("tn"));
    }

    @Test
    public void aPriceAboveTheMaximumIsRefused() throws Exception {
        logInVerified();
        pay("gem_big", 10001f);
        waitForToast("充值金额过大，请重新选择");
        assertNull(dialog(XxPayDialog.class));
    }

    @Test
    public void aPaySwitchErrorShowsItsMessage() throws Exception {
        StubServer.control("paySwitch", "ret", "0", "msg", "支付维护中");
        logInVerified();
        pay("gem_60", 6f);
        waitForToast("支付维护中");
        assertNull(dialog(XxPayDialog.class));
    }

    @Test
    public void theUserCentreListsThePaidOrdersOfTheMonthPicked() throws Exception {
        logInVerified();
        String token = XXSDK.getInstance().getUser().getToken();
        String paid = new JSONObject(post("do", "getorder", "phpsessid", token, "urN", name, "prdti", "gem_300", "oiM", "30"))
                .getJSONObject("data").getString("oi");
        post("do", "getorder", "phpsessid", token, "urN", name, "prdti", "gem_60", "oiM", "6");
        StubServer.control("paid", "order", paid);

        click(openUserCenter(), "xinxin_btn_pay_record");
        View records = root(waitForDialog(XxPayRecordFrgment.class));
        ListView list = view(records, "xinxin_lv_pay_record");
        waitUntil(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(paid, text(row, "xinxin_tv_payrecord_orderid"));
        assertEquals("30.0元", text(row, "xinxin_tv_payrecord_money"));

        click(records, "xinxin_btn_select_payrecord_date");
        View picker = root(waitForDialog(XxSelectPayRecordDialog.class));
        click(picker, "xinxin_rl_select_year");
        PopupWindow years = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView yearList = view(years.getContentView(), "xinxin_ls_select_payrecord_data");
        yearList.performItemClick(null, 1, 1);
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        assertEquals(lastYear + "年", text(picker, "xinxin_tv_select_year"));
        click(picker, "xinxin_btn_getselect_payrecord_date");
        waitUntil(() -> text(records, "xinxin_tv_payrecord_date").startsWith(lastYear + "年") && list.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, view(records, "xinxin_tv_payrecord_empty").getVisibility());
    }
}
