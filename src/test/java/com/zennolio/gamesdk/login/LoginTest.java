package com.zennolio.gamesdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.zennolio.GameTest;
import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.XxAPI;
import com.zennolio.gamesdk.XxControlCenter;
import com.zennolio.gamesdk.activity.XxCommonWebActivity;
import com.zennolio.gamesdk.dialog.XxRegisterQuickDialog;
import com.zennolio.gamesdk.floatView.XxFloatView;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.service.BaseService;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.gamesdk.widget.XxLoadingDialog;
import com.zennolio.gamesdk.widget.XxTitleBar;
import com.zennolio.mobile.webview.js.WebJs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stubs.server.StubServer;

public class LoginTest extends GameTest {

    @Test
    public void initReadsTheAppInfoAndReportsTheActivation() throws Exception {
        startGame();
        assertEquals("1001", XxBaseInfo.gAppId);
        assertEquals("67", XxBaseInfo.gChannelId);
        waitUntil(() -> !"0".equals(StubServer.control("calls", "do", "/face/tj.php"))
                && !"0".equals(StubServer.control("calls", "do", "update")));
    }

    @Test
    public void logsInByAccountAndPasswordAndHandsTheTokenToThePage() throws Exception {
        String name = newName("acc");
        post("do", "reg", "uname", name, "pwd", "secret1");
        View login = startGame();
        click(login, "xinxin_tv_alreadyaccount");
        type(login, "xinxin_account_login_account", name);
        type(login, "xinxin_account_login_password", "wrong");
        click(login, "xinxin_btn_login_account");
        waitForToast("密码错误");
        assertNull(XXSDK.getInstance().getUser());

        type(login, "xinxin_account_login_password", "secret1");
        click(login, "xinxin_btn_login_account");
        waitUntil(() -> XXSDK.getInstance().getUser() != null);
        String token = XXSDK.getInstance().getUser().getToken();
        WebView web = webView();
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().contains("uname=" + name + "&uid=" + XxAPI.getInstance().getUid()));
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().contains("sessionid=" + token));

        ((WebJs) Shadows.shadowOf(web).getJavascriptInterface("xinAnd")).getLoginToken("onToken");
        waitUntil(() -> ("javascript:onToken('" + token + "')").equals(Shadows.shadowOf(web).getLastLoadedUrl()));
        waitUntil(() -> !"0".equals(StubServer.control("calls", "do", "accountUp")));
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("secret1"));
        }
    }

    @Test
    public void logsInByPhoneAndSmsCode() throws Exception {
        Shadows.shadowOf((TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE))
                .setSimState(TelephonyManager.SIM_STATE_ABSENT);
        View login = startGame();
        click(login, "xinxin_tv_phonelogin");
        String phone = newPhone();
        type(login, "xinxin_phonenum_input", phone);
        click(login, "xinxin_btn_getverificationcode");
        waitForToast("发送验证码成功");
        type(login, "xinxin_verificationcode_input", "000000");
        click(login, "xinxin_btn_login_phonenum");
        waitForToast("验证码错误");

        type(login, "xinxin_verificationcode_input", sms(phone));
        click(login, "xinxin_btn_login_phonenum");
        waitUntil(() -> XXSDK.getInstance().getUser() != null);
        assertEquals(phone, XxAPI.getInstance().getAccountName(game));
    }

    @Test
    public void logsInWithOneKeyBySendingAnSms() throws Exception {
        Shadows.shadowOf((TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE))
                .setSimOperator("46000");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.READ_SMS);
        View login = startGame();
        click(login, "xinxin_tv_phonelogin");
        click(login, "xinxin_img_entermoment");
        ShadowSmsManager.TextSmsParams sent = Shadows.shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("106901530302", sent.getDestinationAddress());
        String phone = newPhone();
        StubServer.control("sms-in", "phone", phone, "msg", sent.getText());
        waitUntil(() -> XXSDK.getInstance().getUser() != null);
        assertEquals(phone, XxAPI.getInstance().getAccountName(game));
    }

    @Test
    public void oneKeyLoginTurnsToThePhoneLoginWhenTheCarrierHasNoServiceNumberOrTheServerRefusesTheSms() throws Exception {
        TelephonyManager telephony = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        Shadows.shadowOf(telephony).setSimOperator("46003");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.READ_SMS);
        View login = startGame();
        click(login, "xinxin_tv_phonelogin");
        click(login, "xinxin_img_entermoment");
        waitForToast("请确认SIM卡能正常使用并且短信权限已经打开");
        assertNotNull(view(login, "xinxin_phonenum_input"));

        ShadowToast.reset();
        Shadows.shadowOf(telephony).setSimOperator("46001");
        click(login, "xinxin_tv_registeraccount"); // back to the account login, and to the phone login again
        click(login, "xinxin_tv_phonelogin");
        click(login, "xinxin_img_entermoment");
        ShadowSmsManager.TextSmsParams sent = Shadows.shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("106908300302", sent.getDestinationAddress());
        StubServer.control("sms-in", "phone", "", "msg", sent.getText());
        waitForToast("请确认SIM卡能正常使用并且短信权限已经打开");
        assertNotNull(view(login, "xinxin_phonenum_input"));
        assertNull(XXSDK.getInstance().getUser());
    }

    @Test
    public void registersQuicklyAndLogsInTheNewAccount() throws Exception {
        View login = startGame();
        waitUntil(() -> ((android.widget.TextView) view(login, "xinxin_account_login_account")).length() > 0);
        click(login, "tvAgreement");
        assertEquals(BaseService.USER_AGREEMENTURL, Shadows.shadowOf(game).getNextStartedActivity().getStringExtra("url"));

        String taken = newName("taken");
        post("do", "reg", "uname", taken, "pwd", "123456");
        String name = ((android.widget.TextView) view(login, "xinxin_account_login_account")).getText().toString();
        type(login, "xinxin_account_login_account", taken);
        click(login, "xinxin_account_login_reg");
        waitForToast("请先同意协议");
        ((android.widget.CheckBox) view(login, "xinxin_cb_register_agreement")).setChecked(true);
        click(login, "xinxin_account_login_reg");
        waitForToast("该账号已被注册");

        type(login, "xinxin_account_login_account", name);
        click(login, "xinxin_account_login_reg");
        waitUntil(() -> XXSDK.getInstance().getUser() != null);
        assertEquals(name, XxAPI.getInstance().getAccountName(game));
        assertNotNull(waitForDialog(com.zennolio.gamesdk.dialog.XxRegisterQuickDialog.class));
    }

    @Test
    public void aLoginWithoutTheQuickInfoIsStillReportedToTheGame() throws Exception {
        String name = newName("plain");
        post("do", "reg", "uname", name, "pwd", "secret3");
        startGame();
        XxControlCenter.getInstance().autoLogin(game, name, "secret3", "", false);
        waitUntil(() -> XXSDK.getInstance().getUser() != null);
        assertEquals(name, XxAPI.getInstance().getAccountName(game));
        assertNull(dialog(XxRegisterQuickDialog.class));
    }

    @Test
    public void theLoginViewsBuiltFromALayoutShowTheirFormsAndTheBaseViewIsSquare() {
        startGameActivity();
        assertNotNull(view(new XxRegisterQuickView(game, null), "xinxin_account_login_reg"));
        assertNotNull(view(new XxLoginByPhoneOneKeyEnterView(game, null), "xinxin_img_entermoment"));

        XxLoginBaseView base = new XxLoginBaseView(game);
        base.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int side = (int) Math.min(XxUtils.getScreenWidth(game), XxUtils.getScreenHeight(game));
        assertEquals(side, base.getMeasuredWidth());
        assertEquals(side, base.getMeasuredHeight());
    }

    @Test
    public void aSecondLoadingShowLeavesTheFirstOneCancellable() {
        startGameActivity();
        Dialog first = XxLoadingDialog.showDialogForLoading(game);
        XxLoadingDialog.showDialogForLoading(game);
        XxLoadingDialog.cancelDialogForLoading();
        assertFalse(first.isShowing());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void theTitleBarButtonsTakeTheirTextSizeInScaledPixels() {
        startGameActivity();
        XxTitleBar bar = new XxTitleBar(game);
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, game.getResources().getDisplayMetrics());
        assertEquals(size, ((TextView) view(bar, "xinxin_title_left_btn_id")).getTextSize(), 0.01);
        assertEquals(size, ((TextView) view(bar, "xinxin_title_right_btn_id")).getTextSize(), 0.01);
    }

    @Test
    public void aGetRequestCarriesTheParamsOfItsMap() throws Exception {
        startGameActivity();
        int asked = Integer.parseInt(StubServer.control("calls", "do", "news"));
        XxHttpUtils.getInstance().get().url("https://face.sdkservice.example/mpsw/index.php")
                .addMapParams(Collections.singletonMap("do", "news")).build().execute();
        waitUntil(() -> Integer.parseInt(StubServer.control("calls", "do", "news")) > asked);
    }

    @Test
    public void theFloatBallDraggedAgainFromTheRightEdgeMovesFromWhereItIs() throws Exception {
        logInNewAccount();
        waitUntil(() -> XxFloatView.getInstance().isShowing());
        View ball = view(XxFloatView.getInstance().getContentView(), "img_floatwindows");
        int width = (int) XxUtils.getScreenWidth(game);
        touch(ball, MotionEvent.ACTION_DOWN, 10);
        touch(ball, MotionEvent.ACTION_MOVE, width - 10);
        touch(ball, MotionEvent.ACTION_UP, width - 10); // let go on the right half: the ball keeps to the right edge
        int x = ((WindowManager.LayoutParams) ball.getRootView().getLayoutParams()).x;
        touch(ball, MotionEvent.ACTION_DOWN, width - 10);
        touch(ball, MotionEvent.ACTION_MOVE, width - 30);
        assertEquals(x - 20, ((WindowManager.LayoutParams) ball.getRootView().getLayoutParams()).x);
        touch(ball, MotionEvent.ACTION_UP, width - 30);
    }

    @Test
    public void logsInAgainWithTheSavedAccount() throws Exception {
        String name = newName("auto");
        post("do", "reg", "uname", name, "pwd", "secret2");
        logIn(name, "secret2");
        closeGame();
        XXSDK.getInstance().setUserNull();
        Thread.sleep(300); // the game opens again later than the SDK's guard against a second login call within 300 ms
        startGameActivity();
        waitUntil(() -> XXSDK.getInstance().getUser() != null);
        assertEquals(name, XxAPI.getInstance().getAccountName(game));
    }
}
