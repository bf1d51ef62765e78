/*
 * Sends device, account, update, real-name and logging requests to the SDK backend through one
 * lazily created shared instance. Several methods sign with MD5 over KEY formatted with the app id
 * plus a timestamp, post to BASE_URL with a "do" action, check the call with transformsException
 * and map the JSON body onto a model class through JsonUtility and ReflectionUtils. checkAppUpdate
 * hands any key in its reply to the shared XxApplicationContext, the same context encryptUDID
 * reads when uploadBaseInfo builds its request. Log uploads use a separate client, XxHttpUtils,
 * with a callback, and read app details from the static fields of XxBaseInfo.
 */
package com.zennolio.gamesdk.net.service;

import android.text.TextUtils;
import android.util.Log;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.base.CommonFunctionUtils;
import com.zennolio.gamesdk.net.context.XxApplicationContext;
import com.zennolio.gamesdk.net.exception.NetworkException;
import com.zennolio.gamesdk.net.http.CommomCallBack;
import com.zennolio.gamesdk.net.http.XxHttpRequest;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.BBSUrl;
import com.zennolio.gamesdk.net.model.FastRegResult;
import com.zennolio.gamesdk.net.model.LoginReturn;
import com.zennolio.gamesdk.net.model.PrivateKeyResult;
import com.zennolio.gamesdk.net.model.XxNewAppVersionInfo;
import com.zennolio.gamesdk.net.net.HttpCallResult;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.net.utilss.MD5;
import com.zennolio.gamesdk.net.utilss.json.JsonUtility;
import com.zennolio.gamesdk.net.utilss.reflection.ReflectionUtils;

import java.util.HashMap;

public class SystemService extends BaseService {

    /**
     * Device uploads use this constant instead of KEY: the sign is MD5 of the IMEI followed by it.
     */
    private static final String UPLOAD_KEY = "UPLOAD_SIGN_KEY";
    private static SystemService mInstance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SystemService getInstance() {
        if (mInstance == null)
            mInstance = new SystemService();
        return mInstance;
    }

    /**
     * All four upload entry points forward straight to upInfoData; none of them starts a thread
     * itself, the send goes through XxHttpUtils with a callback.
     */
    public void upErrorToServer(final String classStr,final String log) {
        upInfoData(classStr,log);
    }

    public void upErrorToServerThread(final String classStr,final String log) {
        upInfoData(classStr,log);
    }

    public void upInfoToServer(final String classStr,final String log) {
        upInfoData(classStr,log);
    }

    public void upInfoToServerThread(final String classStr,final String log) {
        upInfoData(classStr,log);
    }


    /**
     * Seconds timestamp; the version is appended as given and the channel is sent as agent_id.
     */
    public XxNewAppVersionInfo checkAppUpdate(String appId, String version, String channel) throws Exception {
        long millis = System.currentTimeMillis() / 1000;
        String parameter = "sign=" + MD5.getMD5String(String.format(KEY, appId)
                + millis) + "&time=" + millis + "&do=update&appid=" + appId + "&version=" + version + "" + "&agent_id=" + channel;
        HttpCallResult result = callHttpRequestAndResponse(BASE_URL, "utf8", parameter, HttpMethod.POST);
        transformsException(result);
        XxNewAppVersionInfo info = (XxNewAppVersionInfo) JsonUtility.createStrongObjectFromJSON
                (ReflectionUtils.discoverType(XxNewAppVersionInfo.class), result.result);
        // Only a non-empty key from the server is passed on to constructPrivateKey; a null or
        // empty key leaves the context untouched.
        if (!TextUtils.isEmpty(info.getKey()))
            XxApplicationContext.shareContext().constructPrivateKey(info.getKey());
        return info;
    }

    /**
     * Runs the request on a new thread so the caller is not blocked; the result is discarded, so
     * failures are never reported back.
     */
    public void zhtUpdate(final String agentId, final String siteId, final String gameId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // All values go in the GET query string with an empty body: agentId becomes uid,
                // gameId gid and siteId sid, while ref, rand, type, step and cplaceid are fixed.
                String parameter = "ref=deeplink&referer=&uid=" + agentId + "&gid=" + gameId + "&aid=&sid=" + siteId + "&rand=1&type=1&step=6&cplaceid=0";
                Log.i("GameSdk", "zht parameter : " + parameter);
                callHttpRequestAndResponse("http://stats.partner-tracking.example/index.html?" + parameter, "utf8", "", HttpMethod.GET);
                return;
            }
        }).start();
    }

    /**
     * Sends the real name and ID number with the current user's token as phpsessid, so XXSDK must
     * already hold a user to read that token from.
     */
    public String fcm(String appId, String truename, String idcard) {
        long millis = System.currentTimeMillis() / 1000;
        String parameter = "sign=" + MD5.getMD5String(String.format(KEY, appId) + millis
                + "") + "&time=" + millis + "&idcard=" + idcard + "&truename="
                + truename + "&do=setFcm" + "&appid=" + appId + "&phpsessid="
                + XXSDK.getInstance().getUser().getToken();
        Log.i("GameSdk", "fcm appid: " + appId);
        HttpCallResult result = callHttpRequestAndResponse(BASE_URL, "utf8",
                parameter, HttpMethod.POST);
        // Any non-OK state is caught and printed here, so callers get null instead of an exception
        // and must check for it.
        try {
            transformsException(result);
            Log.i("GameSdk", "fcm result: " + result.result);
            return result.result;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * A plain GET with the action and app id in the URL, no sign and no body.
     */
    public BBSUrl getBBSUrl(String appId) throws Exception {
        String parameter = BASE_URL + "?do=bbsUrl&appid=" + appId;
        HttpCallResult result = callHttpRequestAndResponse(parameter, "utf8", null, HttpMethod.GET);
        transformsException(result);
        return (BBSUrl) JsonUtility.createStrongObjectFromJSON(
                ReflectionUtils.discoverType(BBSUrl.class), result.result);
    }

    /**
     * Millisecond timestamp; only the pri_k2 field of the parsed reply is returned.
     */
    public String getPrivateKey(String appId) throws Exception {
        long millis = System.currentTimeMillis();
        String sign = MD5.getMD5String(String.format(KEY, appId) + millis);
        String parameter = "sign=" + sign + "&time=" + millis + "&do=getprivkey&os=android&appid=" + appId;
        HttpCallResult result = callHttpRequestAndResponse(BASE_URL, "utf8", parameter, HttpMethod.POST);
        Log.i("GameSdk", "getPrivateKey state : " + result.state);
        transformsException(result);
        PrivateKeyResult privateKeyResult =
                (PrivateKeyResult) JsonUtility.createStrongObjectFromJSON(
                        ReflectionUtils.discoverType(PrivateKeyResult.class), result.result);
        return privateKeyResult.getPri_k2();
    }

    /**
     * Reads appid, agent_id, placeid, cplaceid, adid and server_id from params; a missing key is
     * concatenated as the text "null", and reg_type is fixed at 1.
     */
    public FastRegResult getRandomAccount(HashMap<String, String> params) throws Exception {
        long millis = System.currentTimeMillis();
        String sign = MD5.getMD5String(String.format(KEY, params.get("appid"))
                + millis);
        String parameter = "sign=" + sign + "&time=" + millis + "&do=fastreg&os=android&agent_id=" + params.get("agent_id") +
                "&placeid=" + params.get("placeid") + "&cplaceid=" + params.get("cplaceid") + "&adid=" + params.get("adid") +
                "&appid=" + params.get("appid") + "&server_id=" + params.get("server_id") + "&reg_type=1";
        Log.i("GameSdk", "getRandomAccount.parameter : " + parameter);
        HttpCallResult result = callHttpRequestAndResponse(BASE_URL, "utf8", parameter, HttpMethod.POST);
        transformsException(result);
        Log.i("GameSdk", "result.state : " + result.state);
        return (FastRegResult)
                JsonUtility.createStrongObjectFromJSON
                        (ReflectionUtils.discoverType(FastRegResult.class), result.result);
    }


    /**
     * Posts an empty body to BASE_URL and skips transformsException, checking only for a null body
     * before parsing it into LoginReturn.
     */
    public LoginReturn getSendMsgResult() throws Exception {
        HttpCallResult result = callHttpRequestAndResponse(BASE_URL, "utf8", "", HttpMethod.POST);
        String getResult = result.result;
        if (getResult == null) {
            throw new NetworkException("服务器无返回");
        } else {
            return (LoginReturn) JsonUtility.createStrongObjectFromJSON(
                    ReflectionUtils.discoverType(LoginReturn.class), getResult);
        }
    }

    /**
     * 插入设备信息
     */
    public int uploadBaseInfo(HashMap<String, String> params, String sessionID) throws Exception {
        // encryptUDID runs while the parameter string is built, so a missing private key or blank
        // UDID throws IllegalArgumentException before any request is sent.
        HttpCallResult result = callHttpRequestAndResponse(BASE_URL, "utf8",
                "do=device" + "&sign=" + MD5.getMD5String(params.get("imei") + UPLOAD_KEY) + "&IMEI=" + params.get("imei") +
                        "&agent_id=" + params.get("agent_id") + "&networkType=" + params.get("networkType") +
                        "&cpuHz=" + params.get("cpuHz") + "&cpuCores=" + params.get("cpuCores") + "&totalMemory=" + params.get("totalMemory") +
                        "&ipAdress=" + params.get("ipAdress") + "&androidVersion=" + params.get("androidVersion") + "&placeid=" + params.get("placeid") +
                        "&cplaceid=" + params.get("cplaceid") + "&adid=" + params.get("adid") + "&uuid=" + encryptUDID() + "&phpsessid=" +
                        sessionID, HttpMethod.POST);
        transformsException(result);
        // The reply body must be a plain integer, or parseInt throws NumberFormatException.
        return Integer.parseInt(result.result);
    }


    private String getLogParamters(String classStr, String log) {
        if (XxBaseInfo.gContext == null) {
            return "";
        }
        try {
            log = log.replace(",", "-");
            while (log.contains(",")) {
                log = log.replace(",", "-");
            }
            return "time=" + System.currentTimeMillis() / 1000 +
                    "&log=" + log + "&loglevel=info&packagename=" + XxBaseInfo.gContext
                    .getPackageName() + "&appid=" + XxBaseInfo.gAppId + "&versionname=" + CommonFunctionUtils.getVersion
                    (XxBaseInfo.gContext) +
                    "&versioncode=" + CommonFunctionUtils.getVersionCode(XxBaseInfo.gContext) + "&class=" + classStr +
                    "&placeid=" + CommonFunctionUtils.getSiteId(XxBaseInfo.gContext) +
                    "&agentid=" + CommonFunctionUtils.getAgentId(XxBaseInfo.gContext)
                    + "&mtype=" + XxBaseInfo.gChannelId +
                    "&androidversion=" + android.os.Build.VERSION.RELEASE + "&phonebrand=" + android.os.Build.BRAND
                    + "&phonemodel=" + android.os.Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Posts one log line as form fields; commas in the log text become dashes, and app details
     * come from XxBaseInfo and CommonFunctionUtils. If XxBaseInfo.gContext is null, getPackageName
     * throws a NullPointerException that the catch only prints, so the log is dropped.
     */
    private void upInfoData(final String classStr,final String log){
        try {
            long millis = System.currentTimeMillis() / 1000;
            XxHttpUtils.getInstance().post().url(ERRORLOG_URL).
                    addParams("packagename",XxBaseInfo.gContext.getPackageName()).
                    addParams("log", log.replace(",", "-")).
                    addParams("time",""+millis).
                    addParams("loglevel","info").
                    addParams("appid",XxBaseInfo.gAppId).
                    addParams("class",classStr).
                    addParams("mtype", XxBaseInfo.gChannelId).
                    addParams("placeid", CommonFunctionUtils.getSiteId(XxBaseInfo.gContext)).
                    addParams("versionname", CommonFunctionUtils.getVersion(XxBaseInfo.gContext)).
                    addParams("versioncode",""+ CommonFunctionUtils.getVersionCode(XxBaseInfo.gContext)).
                    addParams("agentid", CommonFunctionUtils.getAgentId(XxBaseInfo.gContext)).
                    addParams("androidversion", android.os.Build.VERSION.RELEASE).
                    addParams("phonebrand", android.os.Build.BRAND).
                    addParams("phonemodel", android.os.Build.MODEL).
                    build().execute(new CommomCallBack() {
                // Both callbacks are empty, so the upload's reply and any failure are ignored.
                @Override
                public void onSucceed(String response, String ticket, XxHttpRequest request) {
                }

                @Override
                public void onFailure(int resultCode, String resultStr) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
