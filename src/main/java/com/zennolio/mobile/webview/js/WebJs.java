/*
 * Exposes methods to page JavaScript so the web game can start phone binding or real-name
 * verification, read device info and the login token, start payments, report role data and log out
 * through the SDK. Calls arrive off the UI thread, so SDK actions are posted with runOnUiThread.
 * Results go back by posting a "javascript:callback('value')" URL to the hosting web view. Each
 * callback argument is the name of a page function that receives one string.
 */
package com.zennolio.mobile.webview.js;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.zennolio.game.sdk.XXPayParams;
import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.XxAPI;
import com.zennolio.gamesdk.callback.AuthenticationCallBack;
import com.zennolio.gamesdk.callback.BindPhoneCallBack;
import com.zennolio.gamesdk.net.net.NetworkCheck;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.Util;
import com.zennolio.gamesdk.utils.SystemUtil;
import com.zennolio.mobile.webview.inter.IWebview;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebJs {

    Activity mActivity;
    private IWebview mWebview;
    /**
     * Overwritten by each pay call, so it only holds the most recently parsed payment JSON.
     */
    private JSONObject jsonObject;
    public WebJs(Activity activity, IWebview webview){
        this.mActivity = activity;
        this.mWebview = webview;
    }


    /**
     * Posts the script load through postR. For example, callback "onVerify" with type "phone:1"
     * loads javascript:onVerify('phone:1'). An exception while posting is printed and dropped, and
     * the page then gets no answer.
     */
    private void loadJs(final String callback, final String type) {
        try {
            mWebview.postR(new Runnable() {
                @Override
                public void run() {
                    mWebview.loadwebUrl("javascript:" + callback + "('" + type + "')");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The type selects the flow: "phone" starts phone binding and "realname" starts real-name
     * verification. A null or any other value does nothing, and the callback is never invoked.
     */
    @JavascriptInterface
    public void forceVerify(final String type, final String callback) {
        Log.i("xinxin", "forceVerify");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type != null) {
                    if (type.equals("phone")) {
                        XxAPI.getInstance().bindPhone(mActivity, new BindPhoneCallBack() {
                            @Override
                            public void bindPhoneError(int errorCode, String errorMsg) {
                                // The result string has the form "<type>:<flag>"; phone binding
                                // reports 0 on error and 1 on success.
                                loadJs(callback, "phone:0");
                            }
                            @Override
                            public void bindPhoneSucc(int successCode, String successMsg) {
                                loadJs(callback, "phone:1");
                            }
                        });
                    } else if (type.equals("realname")) {
                        XxAPI.getInstance().forceVerify(mActivity, new AuthenticationCallBack() {
                            @Override
                            public void realNameAuthenticatError(int errorCode, String errorMsg) {
                                loadJs(callback, "realname:0");
                            }

                            @Override
                            public void realNameAuthenticatSucc(int successCode, String successMsg) {
                                // Unlike phone binding, success passes the SDK's own success code,
                                // so a code of 2 gives "realname:2", while every error gives
                                // "realname:0".
                                loadJs(callback, "realname:" + successCode);
                            }
                        });
                    }
                }
            }
        });

    }


    @JavascriptInterface
    public void getDeviceInfo(final String callback){
        try {
            String str_NetworkState = "unknow";
            int networkState = NetworkCheck.getNetworkState(mActivity);
            // Maps the numeric state to a label: 0 is no_net, 1 is wifi, and 2 to 4 are the
            // cellular generations; any other value keeps "unknow".
            switch (networkState){
                case 0:
                    str_NetworkState = "no_net";
                    break;
                case 1:
                    str_NetworkState = "wifi";
                    break;
                case 2:
                    str_NetworkState = "2g";
                    break;
                case 3:
                    str_NetworkState = "3g";
                    break;
                case 4:
                    str_NetworkState = "4g";
                    break;
                default:
                    break;
            }

            String devicebrand = "";
            String model = "";
            String systemversion = "";

            // Values are URL-encoded, so spaces become "+" and non-ASCII characters become percent
            // escapes. If encoding fails, the fields not yet encoded stay empty strings.
            try {
                model = URLEncoder.encode(SystemUtil.getSystemModel(), "utf-8");
                devicebrand = URLEncoder.encode(SystemUtil.getDeviceBrand(), "utf-8");
                systemversion = URLEncoder.encode(SystemUtil.getSystemVersion(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Log.e("xinxin", "编码异常");
            }

            // These keys are the names the page reads from the JSON: mnos, devicebrand, model,
            // systemversion and uuid.
            Map<String, String> map = new HashMap<>();
            map.put("mnos", str_NetworkState);
            map.put("devicebrand", devicebrand);
            map.put("model", model);
            map.put("systemversion", systemversion);
            map.put("uuid", Util.getDeviceParams(XxBaseInfo.gContext));
            final JSONObject json = new JSONObject(map);
            Log.i("xinxin1", "getDeviceInfo:"+callback+":"+json.toString());
            // The JSON text is wrapped in single quotes, so the page receives it as a string it
            // has to parse.
            mWebview.postR(new Runnable() {
                @Override
                public void run() {
                    mWebview.loadwebUrl("javascript:" + callback + "('" + json.toString() + "')");

                }
            });
        } catch (Exception e) {
            Log.e("xinxin1", "getDeviceInfo:"+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Reads the token on the calling thread and posts only the script load. When there is no user
     * or the token is null, the page gets an empty string.
     */
    @JavascriptInterface
    public void getLoginToken(final String callback) {
        String tempToken = "";

        if (XXSDK.getInstance().getUser() != null) {
            tempToken = XXSDK.getInstance().getUser().getToken() == null ? "" : XXSDK.getInstance().getUser().getToken();
        }
        final String finalToken = tempToken;
        mWebview.postR(new Runnable() {
            @Override
            public void run() {
                Log.i("xinxin", "callback:" + callback);
                mWebview.loadwebUrl("javascript:" + callback + "('" + finalToken + "')");
            }
        });
    }

    /**
     * payData must be JSON with the string fields srvri, srvrN, ext, prdti, prdtN, prdtD, rli, rlN
     * and oiM. A missing key throws JSONException, which is logged, and no payment starts.
     */
    @JavascriptInterface
    public void pay(final String payData) {
        Log.i("xinxin", "支付参数 , " + payData);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XXPayParams params = new XXPayParams();
                try {
                    jsonObject = new JSONObject(payData);
                    params.setServerId(jsonObject.getString("srvri"));
                    params.setServerName(jsonObject.getString("srvrN"));
                    params.setExtension(jsonObject.getString("ext"));
                    params.setProductId(jsonObject.getString("prdti"));
                    params.setProductName(jsonObject.getString("prdtN"));
                    params.setProductDesc(jsonObject.getString("prdtD"));
                    params.setRoleId(jsonObject.getString("rli"));
                    params.setRoleName(jsonObject.getString("rlN"));
                    // oiM carries the price as text, so "6.00" becomes 6.0f; a non-numeric value
                    // throws NumberFormatException, which this catch does not handle.
                    params.setPrice(Float.parseFloat(jsonObject.getString("oiM")));

                    Log.i("xinxin", "class xinAnd method pay , " + params.toString());
                    // The payment is started with the SDK's global context cast to Activity, not
                    // with mActivity.
                    XxAPI.getInstance().pay((Activity)XxBaseInfo.gContext, params);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("xinxin", "class xinAnd method pay , " + e.toString());
                }
            }
        });
    }

    @JavascriptInterface
    public void reportUserInfo(final String userinfo){
        Log.i("xinxin", "userinfo = " + userinfo.toString());
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only malformed JSON aborts the report, because optString turns any missing key
                // into "" and the empty value is submitted.
                try {
                    JSONObject jsonObject = new JSONObject(userinfo);
                    String type = jsonObject.optString("dataType");
                    String server = jsonObject.optString("serverID");
                    String serverName = jsonObject.optString("serverName");
                    String userID = jsonObject.optString("userId");
                    String roleID = jsonObject.optString("roleID");
                    String roleName = jsonObject.optString("roleName");
                    String roleLevel = jsonObject.optString("roleLevel");
                    String moneyNum = jsonObject.optString("moneyNum");
                    XxAPI.getInstance().submitData(type, server, serverName, userID, roleID, roleName, roleLevel, moneyNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Logs out through the SDK on the UI thread; no result is sent back to the page.
     */
    @JavascriptInterface
    public void switchUser() {
        Log.i("xinxin", "game logout");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XxAPI.getInstance().logout(mActivity);

            }
        });
    }
}
