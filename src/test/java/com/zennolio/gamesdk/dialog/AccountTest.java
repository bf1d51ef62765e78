package com.zennolio.gamesdk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import com.zennolio.GameTest;
import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.XxAPI;
import com.zennolio.gamesdk.callback.AuthenticationCallBack;
import com.zennolio.gamesdk.callback.BindPhoneCallBack;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.mobile.webview.js.WebJs;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Shadows;

public class AccountTest extends GameTest {

    /** What the game's callback got: "ok:<code>" or "error:<message>". */
    private String result;

    private String newAccount(String password) throws Exception {
        String name = newName("user");
        post("do", "reg", "uname", name, "pwd", password);
        return name;
    }

    private static int loginRet(String name, String password) throws Exception {
        return new JSONObject(post("do", "login", "uname", name, "pwd", password, "type", "1")).getInt("ret");
    }

    @Test
    public void switchUserFromThePageLogsOutAndAsksForALoginAgain() throws Exception {
        logIn(newAccount("pass01"), "pass01");
        waitUntil(() -> dialog(XxLoginDialog.class) == null);
        ((WebJs) Shadows.shadowOf(webView()).getJavascriptInterface("xinAnd")).switchUser();
        waitUntil(() -> XXSDK.getInstance().getUser() == null && dialog(XxLoginDialog.class) != null);
        assertEquals("about:blank", Shadows.shadowOf(webView()).getLastLoadedUrl());
    }

    @Test
    public void switchesAccountInsteadOfTheAutoLogin() throws Exception {
        String name = newAccount("pass02");
        logIn(name, "pass02");
        closeGame();
        XXSDK.getInstance().setUserNull();
        startGameActivity();
        View loading = root(waitForDialog(XxSwiAccountLoadingDialog.class));
        assertEquals("亲爱的" + name + "，登陆中", ((TextView) view(loading, "xinxin_tv_loading_text")).getText().toString());
        click(loading, "xinxin_btn_swi_account");
        waitForDialog(XxLoginDialog.class);
        assertNull(XXSDK.getInstance().getUser());
    }

    @Test
    public void verifiesTheRealName() throws Exception {
        logIn(newAccount("pass03"), "pass03");
        waitForDialog(XxAuthenticationTipsDialog.class);
        XxAPI.getInstance().forceVerify(game, new AuthenticationCallBack() {
            public void realNameAuthenticatSucc(int code, String msg) {
                result = "ok:" + code;
            }

            public void realNameAuthenticatError(int code, String msg) {
                result = "error:" + msg;
            }
        });
        View form = root(waitForDialog(XxAuthenticationDialog.class));
        click(form, "xinxin_btn_submit");
        waitForToast("请输入真实姓名");
        type(form, "xinxin_et_authentication", "张三");
        type(form, "xinxin_et_input_id", "11010119900307");
        click(form, "xinxin_btn_submit");
        waitUntil(() -> "error:身份证号码格式错误".equals(result));

        type(form, "xinxin_et_input_id", "110101199003074518");
        click(form, "xinxin_btn_submit");
        waitUntil(() -> "ok:1".equals(result));
        assertEquals("1", XxBaseInfo.gSessionObj.getFcm());
    }

    @Test
    public void bindsThePhoneWithItsSmsCode() throws Exception {
        logIn(newAccount("pass04"), "pass04");
        XxAPI.getInstance().bindPhone(game, new BindPhoneCallBack() {
            public void bindPhoneSucc(int code, String msg) {
                result = "ok:" + code;
            }

            public void bindPhoneError(int code, String msg) {
                result = "error:" + msg;
            }
        });
        View form = root(waitForDialog(XxBindingPhoneDialog.class));
        click(form, "xinxin_btn_get_code");
        waitForToast("请输入手机号码");
        String phone = newPhone();
        type(form, "xinxin_account_phone", phone);
        click(form, "xinxin_btn_get_code");
        waitUntil(() -> ((TextView) view(form, "xinxin_btn_get_code")).getText().toString().endsWith("秒后重新获取"));
        type(form, "xinxin_et_input_code", "000000");
        click(form, "xinxin_btn_bind_phone");
        waitUntil(() -> "error:验证码错误".equals(result));

        type(form, "xinxin_et_input_code", sms(phone));
        click(form, "xinxin_btn_bind_phone");
        waitUntil(() -> "ok:1".equals(result));
    }

    @Test
    public void changesThePasswordFromTheUserCentre() throws Exception {
        String name = newAccount("pass05");
        logIn(name, "pass05");
        click(openUserCenter(), "xinxin_tv_account");
        click(root(waitForDialog(XxAccountDialog.class)), "xinxin_tv_change_psd");
        View form = root(waitForDialog(XxChangePsdDialog.class));
        type(form, "xinxin_old_psd", "wrong1");
        type(form, "xinxin_new_psd", "pass55");
        type(form, "xinxin_again_new_psd", "pass56");
        click(form, "xinxin_btn_login_account");
        waitForToast("您两次输入的密码不一致!");
        type(form, "xinxin_again_new_psd", "pass55");
        click(form, "xinxin_btn_login_account");
        waitForToast("原密码错误");

        type(form, "xinxin_old_psd", "pass05");
        click(form, "xinxin_btn_login_account");
        waitForToast("修改密码成功,请重新登录");
        assertEquals(1, loginRet(name, "pass55"));
        assertEquals(0, loginRet(name, "pass05"));
    }

    @Test
    public void resetsAForgottenPasswordWithTheBoundPhone() throws Exception {
        String name = newAccount("pass06");
        String phone = newPhone();
        String session = new JSONObject(post("do", "login", "uname", name, "pwd", "pass06", "type", "1")).getString("sessionid");
        post("do", "bind_phone_code", "phone", phone, "phpsessid", session);
        post("do", "bind_phone", "code", sms(phone), "phpsessid", session);

        View login = startGame();
        click(login, "xinxin_tv_alreadyaccount");
        click(login, "xinxin_login_forget_password");
        View form = root(waitForDialog(XxForgetPsdDialog.class));
        type(form, "xinxin_input_account", name);
        type(form, "xinxin_input_phone", "13000000000");
        click(form, "xinxin_btn_get_code");
        waitForToast("手机号与账号绑定的不一致");
        type(form, "xinxin_input_phone", phone);
        click(form, "xinxin_btn_get_code");
        waitForToast("验证码发送成功");
        type(form, "xinxin_et_input_code", sms(phone));
        click(form, "xinxin_btn_bind_phone");
        View reset = root(waitForDialog(XxSetPsdDialog.class));
        type(reset, "xinxin_input_newpsd", "pass66");
        type(reset, "xinxin_input_newpsd_again", "pass66");
        click(reset, "xinxin_btn_set_psd");
        waitForToast("密码重置成功");
        assertEquals(1, loginRet(name, "pass66"));
        assertEquals(0, loginRet(name, "pass06"));
    }

    @Test
    public void answersNoUserBeforeTheLogin() {
        startGame();
        assertNull(XxAPI.getInstance().getSessionId(game));
        assertNull(XxAPI.getInstance().getAccountName(game));
    }

    @Test
    public void answersForTheLoggedInUser() throws Exception {
        String name = newAccount("pass07");
        logIn(name, "pass07");
        assertEquals(name, XxAPI.getInstance().getAccountName(game));
        assertEquals(XXSDK.getInstance().getUser().getToken(), XxAPI.getInstance().getSessionId(game));
        assertEquals(String.valueOf(XXSDK.getInstance().getUser().getUserID()), XxAPI.getInstance().getUid());
        XxAPI.getInstance().setScreenOrientation(XxAPI.SCREEN_ORIENTATION_LANDSCAPE);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, XxBaseInfo.screenOrientation);
        assertTrue(XxAPI.getInstance().getSessionId(game).length() > 0);
    }
}
