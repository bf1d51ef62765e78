package com.zennolio.gamesdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;

import com.zennolio.GameTest;
import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.XxAPI;
import com.zennolio.gamesdk.activity.XxCommonWebActivity;
import com.zennolio.gamesdk.net.service.BaseService;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.mobile.webview.js.WebJs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSmsManager;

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
    public void logsInAgainWithTheSavedAccount() throws Exception {
        String name = newName("auto");
        post("do", "reg", "uname", name, "pwd", "secret2");
        logIn(name, "secret2");
        closeGame();
        XXSDK.getInstance().setUserNull();

        startGameActivity();
        waitUntil(() -> XXSDK.getInstance().getUser() != null);
        assertEquals(name, XxAPI.getInstance().getAccountName(game));
    }
}
