package com.quicksdk.apiadapter.jule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import com.pelterel.JoloGameTest;
import com.pelterel.account.activity.LoginActivity;
import com.pelterel.account.activity.LogoutActivity;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.jolopay.JoloPay;
import com.pelterel.jolopay.utils.CommonPreferences;
import com.pelterel.sdk.TordaRex;
import com.tordarex.home.ui.widget.dialog.JoloGameUpdateDialog;
import com.zennolio.game.sdk.XXSDK;
import com.zennolio.game.sdk.verify.XxUser;
import com.zennolio.gamesdk.XxAPI;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;

import stubs.server.StubServer;

public class JuleGameTest extends JoloGameTest {

    @Test
    public void theChannelBuildInitsJoloWhoseLoginTheGameGets() throws Exception {
        String name = newName("jolo");
        joloAccount(name, "secret1");
        StubServer.control("joloUpdate", "version", "123");
        LoginActivity login;
        try {
            login = startChannelGame();
            await(() -> ShadowDialog.getLatestDialog() instanceof JoloGameUpdateDialog);
            Notification update = shadowOf(getApplicationContext().getSystemService(NotificationManager.class)).getNotification(1);
            assertEquals("聚乐H5游戏版本更新", update.extras.getString(Notification.EXTRA_TITLE));
            await(() -> "聚乐游戏".equals(CommonPreferences.getData(game, JoloPay.SP_CP_FILE_NAME, "SP_CP_NAME_KEY", "")));
        } finally {
            StubServer.control("joloUpdate");
        }

        logIn(login, name, "secret1");
        await(() -> XXSDK.getInstance().getUser() != null);
        XxUser user = XXSDK.getInstance().getUser();
        assertEquals(JoloAccoutUtil.getUserCode(), user.getSdkUserID());
        assertEquals(JoloAccoutUtil.getSessionId(), UserAdapter.getInstance().getmSession());
        assertTrue(shadowOf(webView()).getLastLoadedUrl().contains("sessionid=" + user.getToken()));
    }

    @Test
    public void roleDataReachesTheChannelAndLogoutAndSwitchReachTheGame() throws Exception {
        String first = newName("jolo"), second = newName("jolo");
        joloAccount(first, "secret1");
        joloAccount(second, "secret2");
        logInOnChannel(first, "secret1");
        XxAPI.getInstance().submitData("2", "s1", "一服", "", "r1", "角色一", "1", "0");
        assertTrue(ShadowLog.getLogsForTag("channel.jule").stream().anyMatch(log -> "setGameRoleInfo".equals(log.msg)));

        Thread.sleep(300); // past the SDK's guard against a second login call within 300 ms
        XxAPI.getInstance().logout(game);
        assertNull(XXSDK.getInstance().getUser());
        assertNull(UserAdapter.getInstance().getUserInfo(game));
        logIn(next(game, LoginActivity.class), second, "secret2"); // the game's onLogoutResult asks for the login again
        await(() -> XXSDK.getInstance().getUser() != null);
        String secondCode = JoloAccoutUtil.getUserCode();
        assertEquals(secondCode, XXSDK.getInstance().getUser().getSdkUserID());

        Thread.sleep(300); // past the SDK's guard against a second login call within 300 ms
        TordaRex.logoff(game);
        logIn(next(game, LoginActivity.class), first, "secret1");
        await(() -> XXSDK.getInstance().getUser() != null && !secondCode.equals(XXSDK.getInstance().getUser().getSdkUserID()));
        assertEquals(JoloAccoutUtil.getUserCode(), XXSDK.getInstance().getUser().getSdkUserID());
    }

    @Test
    public void exitLogsOutOnJolosScreenAndEndsTheGame() throws Exception {
        String name = newName("jolo");
        joloAccount(name, "secret1");
        logInOnChannel(name, "secret1");
        XxAPI.getInstance().exit(game);
        LogoutActivity logout = next(game, LogoutActivity.class);
        click(root(logout), "exit_btn");
        assertNull(JoloAccoutUtil.getCurUser());

        int[] exit = {-1};
        SecurityManager system = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            result(game, logout);
        } catch (RuntimeException e) {
            // the exit the game asked for
        } finally {
            System.setSecurityManager(system);
        }
        assertEquals(0, exit[0]);
        assertTrue(game.isFinishing());
    }

    @Test
    public void extLoginRefusesATokenJoloNeverHandedOut() throws Exception {
        String answer = post("do", "extLogin", "mtype", "131", "extension", "{\"uid\":\"10000001\",\"token\":\"made-up\"}");
        assertTrue(answer, answer.contains("\"ret\":0"));
    }
}
