package com.zennolio.gamesdk.versionupdate.versionupdates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zennolio.GameTest;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

public class VersionUpdateTest extends GameTest {

    @Test
    public void showsTheNewerVersionTheBackEndNames() throws Exception {
        StubServer.control("set", "name", "update", "field", "version", "value", "1.3.0");
        try {
            startGameActivity();
            waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        } finally {
            StubServer.control("set", "name", "update", "field", "version", "value", "1.2.2");
        }
        assertEquals("发现新版本1.3.0，请更新到最新版本", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void showsNothingWhenTheBackEndHasNoNewerVersionThanTheApp() throws Exception {
        int asked = Integer.parseInt(StubServer.control("calls", "do", "update"));
        startGameActivity();
        // the SDK asks twice at start: for its settings and, from the version check, for the version
        waitUntil(() -> Integer.parseInt(StubServer.control("calls", "do", "update")) == asked + 2);
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
