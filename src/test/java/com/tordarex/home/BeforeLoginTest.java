package com.tordarex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.pelterel.JoloGameTest;
import com.pelterel.account.activity.GetUserAuthValue;
import com.pelterel.account.activity.LoginActivity;
import com.pelterel.account.activity.UserAuthActivity;
import com.pelterel.sdk.TordaRex;
import com.tordarex.home.activity.BeforeLoginActivity;
import com.zennolio.sdk.adapter.Tsdk;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** The auto-login screen (BeforeLoginActivity) that the channel's silent login opens over the game. */
public class BeforeLoginTest extends JoloGameTest {
    private String name;

    /** The next test may be one of the Xinxin build's: it starts without the channel SDK that this one inited. */
    @After
    public void dropTheChannelsSdk() throws Exception {
        set(null, Tsdk.class, "mInstance", null);
    }

    @Test
    public void aRealNameGivenOnTheAutoLoginAsksForTheLoginAgain() throws Exception {
        BeforeLoginActivity auto = autoLogin("3");
        answerDialog("jolo_realname_now");
        UserAuthActivity auth = next(auto, UserAuthActivity.class);
        WebView page = (WebView) view(root(auth), "webview");
        ((GetUserAuthValue) shadowOf(page).getJavascriptInterface("userAuthInterface")).setUserAuthValue("2000-01-01", 1, 0);
        ShadowLooper.idleMainLooper();
        back(auth, auto);
        toastText("实名认证成功，请重新登录！");

        StubServer.control("joloRealname", "name", name, "type", "1"); // what the page recorded
        logIn(next(auto, LoginActivity.class), name, "secret1");
    }

    @Test
    public void registeringFromTheAutoLoginHandsTheRegisterScreensResultToTheGame() throws Exception {
        BeforeLoginActivity auto = autoLogin("1");
        await(() -> shadowOf(auto).getResultCode() == Activity.RESULT_OK); // the account logged in again
        auto.registerAccount(null);
        LoginActivity register = next(auto, LoginActivity.class);
        assertEquals(BeforeLoginActivity.DIRECT_REGISTER, register.getIntent().getStringExtra(BeforeLoginActivity.DIRECT_REGISTER));
        assertFalse(auto.isFinishing()); // it waits for the register screen's result

        Intent registered = new Intent().putExtra(TordaRex.USER_NAME, "registered");
        shadowOf(auto).receiveResult(register.getIntent(), Activity.RESULT_OK, registered);
        assertTrue(auto.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(auto).getResultCode());
        assertEquals("registered", shadowOf(auto).getResultIntent().getStringExtra(TordaRex.USER_NAME));
    }

    /**
     * Logs a new account in with its password saved, sets the real-name state that its next login answers, and opens
     * the auto-login screen (as the game may at its start), which logs it in again.
     */
    private BeforeLoginActivity autoLogin(String realnameType) throws Exception {
        name = newName("jolo");
        joloAccount(name, "secret1");
        logInOnChannel(name, "secret1");
        StubServer.control("joloRealname", "name", name, "type", realnameType);
        TordaRex.loginAuto(game);
        return next(game, BeforeLoginActivity.class);
    }
}
