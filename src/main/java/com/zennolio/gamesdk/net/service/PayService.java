/*
 * Payment-related queries: looking up an order's result and asking which platform mode applies to
 * charging and to login. Each method builds a form-encoded string with a timestamp and an MD5 sign
 * and posts it through the inherited HTTP helper, then hands back the reply body.
 */
package com.zennolio.gamesdk.net.service;

import com.zennolio.gamesdk.net.net.HttpCallResult;
import com.zennolio.gamesdk.net.net.HttpUtility;
import com.zennolio.gamesdk.net.utilss.MD5;

public class PayService extends BaseService {

    /**
     * Uses a millisecond timestamp and hashes KEY as it stands followed by that timestamp, unlike
     * the flag methods below, which use seconds.
     */
    public int getPayResult(String xinxinOrderId) throws Exception {
        long millis = System.currentTimeMillis();
        String parameter = "sign=" + MD5.getMD5String(KEY + String.valueOf(millis)) +
                "&time=" + millis + "&do=getorderresult&orderid=" + xinxinOrderId;

        HttpCallResult result = callHttpRequestAndResponse(
                BASE_URL, "utf8", parameter,
                HttpUtility.HttpMethod.POST
        );
        transformsException(result);
        // The reply body must be a plain integer; an empty or non-numeric body makes parseInt
        // throw NumberFormatException.
        return Integer.parseInt(result.result);
    }

    public String getChargePlatformFlag(String appId, String osName, String uname, String agentID, String siteID) {
        // Seconds timestamp; the sign is MD5 of appId, then time, then osName, so app "12", time
        // 1000 and os "android" hash the text "121000android".
        long millis = System.currentTimeMillis() / 1000;
        String sign = MD5.getMD5String(appId + millis + osName);
        String parameter = "sign=" + sign + "&do=pay&appid=" + appId
                + "&platform=" + osName + "&time=" + millis + "&uname=" + uname
                + "&agent_id=" + agentID + "&site_id=" + siteID;
        // The full request and, after the call, the reply body are sent to the log endpoint
        // through SystemService before the result is returned.
        SystemService.getInstance().upInfoToServer(getClass().toString(), "getChargePlatformFlag url : "
                + BASE_PLATFORMSTATE + " :parameter : " + parameter);
        // No transformsException here, so a failed call returns whatever result.result holds
        // instead of throwing.
        HttpCallResult result = callHttpRequestAndResponse(BASE_PLATFORMSTATE, "utf8", parameter, HttpMethod.POST);
        SystemService.getInstance().upInfoToServer(getClass().toString(), "getChargePlatformFlag result : " + result.result);
        return result.result;
    }

    /**
     * Same signing and endpoint as the charge flag, but with do=login, no uname and no logging.
     */
    public String getLoginPlatformFlag(String appId, String osName, String agentID, String siteID) {
        long millis = System.currentTimeMillis() / 1000;
        String sign = MD5.getMD5String(appId + millis + osName);
        String parameter = "sign=" + sign + "&do=login&appid=" + appId
                + "&platform=" + osName + "&time=" + millis + "&agent_id="
                + agentID + "&site_id=" + siteID;
        HttpCallResult result = callHttpRequestAndResponse(BASE_PLATFORMSTATE, "utf8", parameter, HttpMethod.POST);
        return result.result;
    }
}
