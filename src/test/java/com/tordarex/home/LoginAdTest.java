package com.tordarex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.pelterel.account.activity.LoginActivity;
import com.pelterel.account.ui.datamgr.JLSDKAdvInfoDataMgr;
import com.pelterel.account.ui.datamgr.JLSDKParamsDataMgr;
import com.pelterel.account.ui.dialog.JoloAdvDlg;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class LoginAdTest extends HomeTest {
    @Test
    public void theLoginScreenShowsTheGamesNoticeWithItsQqGroup() {
        // the notice and the game's QQ group come with the SDK's init
        waitUntil(() -> JLSDKAdvInfoDataMgr.getGameAdv() != null && "123456789".equals(JLSDKParamsDataMgr.getGameQQ()));
        Robolectric.buildActivity(LoginActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // it shows 800 ms after the screen
        JoloAdvDlg notice = (JoloAdvDlg) ShadowDialog.getLatestDialog();
        View shown = notice.getWindow().getDecorView();
        assertEquals("开服公告", text(shown, "adv_title_tv"));
        assertEquals("新区“烽火连城”今日10:00开启，首充双倍！", text(shown, "adv_content_tv"));
        assertEquals("活动Q群：123456789", text(shown, "adv_qq_tv"));
        click(shown, "close_btn");
        assertFalse(notice.isShowing());
    }
}
