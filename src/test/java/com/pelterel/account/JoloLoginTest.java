package com.pelterel.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.pelterel.JoloGameTest;
import com.pelterel.account.activity.LoginActivity;
import com.pelterel.account.ui.datamgr.JLSDKAdvInfoDataMgr;
import com.pelterel.account.ui.dialog.JoloAdvDlg;
import com.pelterel.account.util.FileUtils;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.sdk.TordaRex;
import com.tordarex.home.activity.BeforeLoginActivity;
import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.XxAPI;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class JoloLoginTest extends JoloGameTest {

    @Test
    public void logsInByPasswordAndOffersTheSavedAccountNextTime() throws Exception {
        String name = newName("jolo");
        joloAccount(name, "secret1");
        LoginActivity login = startChannelGame();
        tryLogIn(login, "jolo1", "secret1");
        toast("jolo_login_toast_uname_input_error");
        tryLogIn(login, name, "12345");
        toast("jolo_login_toast_pwd_input_error");
        tryLogIn(login, name, "wrong1");
        toast("jolo_login_toast_pwd_error");
        tryLogIn(login, newName("nobody"), "secret1");
        toast("jolo_login_toast_uname_error");
        assertNull(XXSDK.getInstance().getUser());

        ((CheckBox) view(root(login), "savepwd_cb")).setChecked(false);
        logIn(login, name, "secret1");
        await(() -> XXSDK.getInstance().getUser() != null);

        // next time the account is offered, its password was not saved
        Thread.sleep(300); // past the SDK's guard against a second login call within 300 ms
        XxAPI.getInstance().logout(game);
        LoginActivity again = next(game, LoginActivity.class);
        assertEquals(name, field(again, "login_username_et"));
        assertEquals("", field(again, "login_pwd_et"));
        // the saved accounts are kept in the app's own storage, not on the SD card
        assertTrue(getApplicationContext().getDatabasePath("jladb.db").exists());
        assertFalse(new File(FileUtils.CFG_PATH_SDCARD_DATABASE_DIR, "jladb.db").exists());
    }

    @Test
    public void backingOutOfTheLoginScreenOpensItAgain() throws Exception {
        String name = newName("jolo");
        joloAccount(name, "secret1");
        back(startChannelGame(), game);
        LoginActivity again = next(game, LoginActivity.class);
        assertNull(XXSDK.getInstance().getUser());
        logIn(again, name, "secret1");
        await(() -> XXSDK.getInstance().getUser() != null);
    }

    @Test
    public void theGamesAdvertDueAfterTheLoginScreenIsGoneIsNotShown() {
        startGameActivity();
        await(() -> JLSDKAdvInfoDataMgr.getGameAdv() != null);
        back(next(game, LoginActivity.class), game); // before the advert, 800 ms after the screen opens
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(ShadowDialog.getLatestDialog() instanceof JoloAdvDlg);
    }

    @Test
    public void autoLoginLogsTheLastSavedAccountInWithoutTyping() throws Exception {
        String name = newName("jolo");
        joloAccount(name, "secret1");
        logInOnChannel(name, "secret1");
        String session = JoloAccoutUtil.getSessionId();
        XxAPI.getInstance().logout(game);
        assertNull(XXSDK.getInstance().getUser());

        TordaRex.loginAuto(game);
        BeforeLoginActivity auto = next(game, BeforeLoginActivity.class);
        assertEquals(name, field(auto, "jolo_auto_login_account_tv"));
        await(() -> XXSDK.getInstance().getUser() != null);
        assertEquals(JoloAccoutUtil.getUserCode(), XXSDK.getInstance().getUser().getSdkUserID());
        assertNotEquals(session, JoloAccoutUtil.getSessionId());
    }
}
