package com.pelterel.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.webkit.WebView;

import com.pelterel.JoloGameTest;
import com.pelterel.account.activity.BindPhoneActivity;
import com.pelterel.account.activity.GetUserAuthValue;
import com.pelterel.account.activity.LoginActivity;
import com.pelterel.account.activity.ModifyPwdActivity;
import com.pelterel.account.activity.RegisterPhoneActivity;
import com.pelterel.account.activity.UserAuthActivity;
import com.pelterel.account.util.JoloAccoutUtil;
import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.XxAPI;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;

public class JoloAccountTest extends JoloGameTest {

    @Test
    public void aChangedPasswordTakesEffect() {
        String name = newName("jolo");
        joloAccount(name, "secret1");
        LoginActivity login = startChannelGame();
        login.findPwd(null);
        ModifyPwdActivity modify = next(login, ModifyPwdActivity.class);
        tryChange(modify, name, "secret1", "secret1", "secret1");
        toast("jolo_modifypwd_toast_same_with_old");
        tryChange(modify, name, "secret1", "secret2", "secret3");
        toast("jolo_modifypwd_toast_not_same");
        tryChange(modify, name, "wrong11", "secret2", "secret2");
        toast("jolo_modifypwd_old_pwd_error");
        tryChange(modify, name, "secret1", "secret2", "secret2");
        toast("jolo_modifypwd_success");

        tryLogIn(login, name, "secret1");
        toast("jolo_login_toast_pwd_error");
        logIn(login, name, "secret2");
        await(() -> XXSDK.getInstance().getUser() != null);
    }

    @Test
    public void aWaitingDialogCancelledOnTheLoginScreenIsNotShownAgainForTheNextScreen() {
        String name = newName("jolo");
        joloAccount(name, "secret1");
        LoginActivity login = startChannelGame();
        tryLogIn(login, name, "wrong1");
        ShadowDialog.getLatestDialog().onBackPressed();
        toast("jolo_login_toast_pwd_error");
        login.findPwd(null);
        ModifyPwdActivity modify = next(login, ModifyPwdActivity.class);
        tryChange(modify, name, "secret1", "secret2", "secret2");
        assertSame(modify, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        toast("jolo_modifypwd_success");
    }

    @Test
    public void bindsAPhoneWhenTheLoginOffersItAndResetsThePasswordByIt() throws Exception {
        String name = newName("jolo"), phone = newPhone();
        joloAccount(name, "secret1");
        LoginActivity login = startChannelGame();
        tryLogIn(login, name, "secret1");
        answerDialog("jolo_bind_now");
        BindPhoneActivity bind = next(login, BindPhoneActivity.class);
        click(root(bind), "regok_btn");
        toast("jolo_input_phone");
        type(root(bind), "reginputphone_et", phone);
        click(root(bind), "fetch_code_btn");
        toast("jolo_get_auth_code_suc");
        type(root(bind), "reginput_code_et", "000000");
        click(root(bind), "regok_btn");
        toastText("验证码错误");
        type(root(bind), "reginput_code_et", authCode(phone));
        click(root(bind), "regok_btn");
        toastText("手机绑定成功");
        result(login, bind);
        close(login);
        assertEquals(phone, JoloAccoutUtil.getCurUser().bindphone);

        Thread.sleep(300); // past the SDK's guard against a second login call within 300 ms
        XxAPI.getInstance().logout(game);
        LoginActivity again = next(game, LoginActivity.class);
        again.forgetPwd(null);
        RegisterPhoneActivity reset = next(again, RegisterPhoneActivity.class);
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS); // the code button counts a minute down before it sends again
        type(root(reset), "reginputphone_et", phone);
        click(root(reset), "fetch_code_btn");
        toast("jolo_get_auth_code_suc");
        type(root(reset), "reginput_code_et", authCode(phone));
        type(root(reset), "reginput_pwd_et", "secret3");
        type(root(reset), "reginput2_pwd_et", "secret3");
        click(root(reset), "regok_btn");
        toast("jolo_resetpwd_suc");
        logIn(again, phone, "secret3");
        await(() -> XXSDK.getInstance().getUser() != null);
        assertEquals(name, JoloAccoutUtil.getCurUserName());
    }

    @Test
    public void realNameAuthenticationHandsItsResultBackToTheLogin() throws Exception {
        String name = newName("jolo");
        joloAccount(name, "secret1");
        StubServer.control("joloRealname", "name", name, "type", "3");
        LoginActivity login = startChannelGame();
        tryLogIn(login, name, "secret1");
        answerDialog("jolo_realname_now");
        UserAuthActivity auth = next(login, UserAuthActivity.class);
        WebView page = (WebView) view(root(auth), "webview");
        assertEquals("https://m.service.example/getrealnameauth.html?username=" + name, shadowOf(page).getLastLoadedUrl());
        ((GetUserAuthValue) shadowOf(page).getJavascriptInterface("userAuthInterface")).setUserAuthValue("2000-01-01", 1, 0);
        ShadowLooper.idleMainLooper();
        auth.onBackPressed();
        result(login, auth);
        toastText("实名认证成功，请重新登录！");
        assertNull(XXSDK.getInstance().getUser());

        StubServer.control("joloRealname", "name", name, "type", "1"); // what the page recorded on the back end
        logIn(login, name, "secret1");
        await(() -> XXSDK.getInstance().getUser() != null);
    }

    private static void tryChange(ModifyPwdActivity modify, String name, String old, String password, String again) {
        type(root(modify), "username_et", name);
        type(root(modify), "modifypwd_oldpwd_et", old);
        type(root(modify), "modifypwd_newpwd_et", password);
        type(root(modify), "modifypwd_confirm_et", again);
        modify.doModify(null);
    }
}
