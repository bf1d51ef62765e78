package com.zennolio.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zennolio.game.sdk.utils.XXHttpUtils;
import com.zennolio.mobile.handler.WebviewSelectHandler;
import com.zennolio.sdk.adapter.PayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkConfigTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theApplicationReadsThePluginConfigAndTheMetaDataIntoTheSdkParams() {
        XXSDKParams params = XXSDK.getInstance().getSDKParams();
        assertEquals(1001, params.getInt("XINXIN_GAME_ID"));
        assertEquals("xinxin_app_key", params.getString("XINXIN_APP_KEY"));
        assertFalse(params.getBoolean("ld_isLandScape"));
        assertTrue(XXPluginFactory.getInstance().initPlugin(XXPluginFactory.PLUGIN_TYPE_PAY) instanceof PayAdapter);
        assertNull(XXPluginFactory.getInstance().initPlugin(3));
    }

    @Test
    public void readsTheMetaDataByType() {
        assertEquals(67, XXHttpUtils.getIntFromMateData(app, "XINXIN_CHANNELID"));
        assertEquals(0, XXHttpUtils.getIntFromMateData(app, "XINXIN_APP_KEY"));
        assertEquals(0, XXHttpUtils.getIntFromMateData(app, "NO_SUCH_KEY"));
        assertEquals("xinxin_app_key", XXHttpUtils.getStringFromMateData(app, "XINXIN_APP_KEY"));
        assertEquals("", XXHttpUtils.getStringFromMateData(app, "NO_SUCH_KEY"));
        assertTrue(XXHttpUtils.getBooleanFromMateData(app, "H5GAME_ISCACHEWEBVIEW"));
        assertFalse(XXHttpUtils.getBooleanFromMateData(app, "NO_SUCH_KEY"));
        assertFalse(WebviewSelectHandler.isX5Webview(app));
        assertTrue(WebviewSelectHandler.isNormalWebview(app));
    }
}
