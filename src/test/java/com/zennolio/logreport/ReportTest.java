package com.zennolio.logreport;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zennolio.GameTest;
import com.zennolio.game.sdk.XXPayParams;
import com.zennolio.game.sdk.XXSDK;
import com.zennolio.game.sdk.XXUserExtraData;
import com.zennolio.game.sdk.connect.XxConnectSDK;
import com.zennolio.gamesdk.XxAPI;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.mobile.webview.js.WebJs;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

public class ReportTest extends GameTest {

    @Test
    public void roleDataFromTheGameAndThePageReachTheBackEnd() throws Exception {
        logInNewAccount();
        String uid = XxAPI.getInstance().getUid();
        XxAPI.getInstance().submitData("2", "s1", "一服", "ext", "role-a", "甲", "10", "100");
        XXUserExtraData data = new XXUserExtraData();
        data.setDataType(XXUserExtraData.TYPE_ENTER_GAME);
        data.setServerID("s1");
        data.setRoleID("role-b");
        XxAPI.getInstance().submitExtendData(game, data);
        ((WebJs) Shadows.shadowOf(webView()).getJavascriptInterface("xinAnd"))
                .reportUserInfo("{\"dataType\":\"4\",\"serverID\":\"s1\",\"roleID\":\"role-c\",\"roleName\":\"丙\"}");
        data.setDataType(6);
        data.setRoleID("role-d");
        XxAPI.getInstance().submitExtendData(game, data);
        waitForToast("error datatype:6!上报数据datatype不能大于5也不能小于0");
        waitUntil(() -> roles("andUserInfo.php", "userid", uid).size() == 3);
        assertEquals(List.of("2:role-a", "3:role-b", "4:role-c"), roles("andUserInfo.php", "userid", uid));
    }

    @Test
    public void onTheChannelsPathADataTypeOutside0To5IsNotHandedOn() throws Exception {
        StubServer.control("loginType", "value", "0");
        try {
            startGameActivity();
            XxBaseInfo.gChannelId = "2";
            waitUntil(() -> !XxConnectSDK.getInstance().isXinxin());
            String server = newName("server");
            XxAPI.getInstance().submitData("7", server, "一服", "", "role-7", "丁", "1", "0");
            XxAPI.getInstance().submitData("2", server, "一服", "", "role-2", "丁", "1", "0");
            waitUntil(() -> !roles("andUserInfo.php", "serverID", server).isEmpty());
            assertEquals(List.of("2:role-2"), roles("andUserInfo.php", "serverID", server));
        } finally {
            StubServer.control("loginType", "value", "1");
            XxBaseInfo.gChannelId = "67";
        }
    }

    @Test
    public void registerLoginPayAndThePointsReachTheReportEndpoints() throws Exception {
        int shown = reports("log.php", "event", "XxRegisterQuickView_show").size();
        View login = startGame();
        waitUntil(() -> ((TextView) view(login, "xinxin_account_login_account")).length() > 0);
        String name = ((TextView) view(login, "xinxin_account_login_account")).getText().toString();
        ((CheckBox) view(login, "xinxin_cb_register_agreement")).setChecked(true);
        click(login, "xinxin_account_login_reg");
        waitUntil(() -> XXSDK.getInstance().getUser() != null);
        String uid = XxAPI.getInstance().getUid();
        waitUntil(() -> reports("log.php", "event", "XxRegisterQuickView_show").size() > shown
                && !reports("adnotify", "r", "gdt/success-report", "event", "register", "uname", name, "uid", uid).isEmpty()
                && !reports("log.php", "event", "login", "uid", uid).isEmpty());

        XXPayParams pay = new XXPayParams();
        pay.setOrderID(newName("order"));
        pay.setPrice(6);
        LogReportUtils.getDefault().onPayReport(pay, true); // as the pay dialog does once the order is paid
        waitUntil(() -> !reports("adnotify", "r", "gdt/pay", "orderid", pay.getOrderID(), "confirm", "1").isEmpty());
    }

    /** What the report endpoint at that URL received, with those name/value pairs. */
    private static List<JSONObject> reports(String url, String... pairs) throws Exception {
        JSONArray all = new JSONArray(StubServer.control("reports", "url", url));
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            boolean matches = true;
            for (int p = 0; p + 1 < pairs.length; p += 2) {
                matches &= pairs[p + 1].equals(all.getJSONObject(i).optString(pairs[p]));
            }
            if (matches) {
                found.add(all.getJSONObject(i));
            }
        }
        return found;
    }

    /** "dataType:roleID" of each role report received with that name/value pair. */
    private static List<String> roles(String url, String name, String value) throws Exception {
        List<String> roles = new ArrayList<>();
        for (JSONObject report : reports(url, name, value)) {
            roles.add(report.getString("dataType") + ":" + report.getString("roleID"));
        }
        roles.sort(null);
        return roles;
    }
}
