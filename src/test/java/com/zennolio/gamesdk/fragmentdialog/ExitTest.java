package com.zennolio.gamesdk.fragmentdialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.zennolio.GameTest;
import com.zennolio.gamesdk.XxAPI;
import com.zennolio.gamesdk.dialog.XxLoginDialog;

import org.junit.Test;

public class ExitTest extends GameTest {
    private boolean exited;

    @Test
    public void theBackKeyExitsTheGame() {
        startGame();
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(game.isFinishing());
    }

    @Test
    public void theExitDialogExitsOnConfirmAndKeepsTheGameOnCancel() {
        startGame();
        XxAPI.getInstance().exit(game, () -> exited = true);
        click(root(waitForDialog(XxExitDiglogFragment.class)), "xinxin_btn_exit_cancel");
        assertNull(dialog(XxExitDiglogFragment.class));
        assertFalse(exited);
        assertFalse(game.isFinishing());

        XxAPI.getInstance().exit(game, () -> exited = true);
        click(root(waitForDialog(XxExitDiglogFragment.class)), "xinxin_btn_exit_sure");
        assertTrue(exited);
    }

    @Test
    public void theExitDialogMadeAgainByTheSystemClosesAndTheGameAsksAgain() {
        startGame();
        XxAPI.getInstance().exit(game, () -> exited = true);
        waitForDialog(XxExitDiglogFragment.class);
        recreateGame(); // the game's listener is gone
        waitForDialog(XxLoginDialog.class);
        assertNull(dialog(XxExitDiglogFragment.class));

        XxAPI.getInstance().exit(game, () -> exited = true);
        click(root(waitForDialog(XxExitDiglogFragment.class)), "xinxin_btn_exit_sure");
        assertTrue(exited);
    }
}
