/*
 * Holds the endpoint addresses and the signing template shared by the SDK's HTTP service classes,
 * and adds two helpers on top of HttpUtility. Subclasses build form-encoded parameter strings,
 * sign them with MD5 over KEY plus a timestamp, send them through the inherited
 * callHttpRequestAndResponse, and pass the HttpCallResult to transformsException before reading
 * its body. encryptUDID reads the private key and the UDID from the shared XxApplicationContext,
 * so both must be set before any request that embeds the encrypted UDID is built.
 */
package com.zennolio.gamesdk.net.service;

import com.zennolio.gamesdk.net.context.XxApplicationContext;
import com.zennolio.gamesdk.net.exception.NetworkException;
import com.zennolio.gamesdk.net.exception.TimeoutException;
import com.zennolio.gamesdk.net.net.HttpCallResult;
import com.zennolio.gamesdk.net.net.HttpUtility;
import com.zennolio.gamesdk.net.utilss.Base64;
import com.zennolio.gamesdk.net.utilss.RuntimeContext;
import com.zennolio.gamesdk.net.utilss.StringHelper;

import javax.crypto.Cipher;

public class BaseService extends HttpUtility {

    /**
     * Signing template with one %s slot; SystemService callers fill it with the app id through
     * String.format, append a timestamp and hash the text with MD5 to get the sign parameter.
     */
    public static final String KEY = "SIGN_KEY_PART_A#%s#SIGN_KEY_PART_B";
    public static final String www = "https://h5.game-portal.example";
    /**
     * Built from www with a trailing "?" so a query string can be appended directly; this and the
     * agreement address are not final and can be reassigned at runtime.
     */
    public static String INGAME = www + "/h5InGame/?";
    public static String USER_AGREEMENTURL = "https://image.sdk-service.example/html/user_agreement.html";

    /**
     * Most SystemService requests and the order query go to this one endpoint, and the action is
     * picked by the "do" parameter, such as update, setFcm, getprivkey, fastreg, device,
     * getorderresult or bbsUrl.
     */
    public static final String BASE_URL = "https://face.sdk-service.example/mpsw/index.php";
    /**
     * BASE_PLAY, BASE_PLAY_ORDER and BASE_PLAY_QUERY hold the same address.
     */
    public static final String BASE_PLAY       = "https://face.sdk-service.example/mpsw/pm.php";
    public static final String BASE_PLAYSWITCH = "https://face.sdk-service.example/mpsw/p_change.php";
    public static final String BASE_PLAY_ORDER = "https://face.sdk-service.example/mpsw/pm.php";
    public static final String BASE_PLAY_QUERY = "https://face.sdk-service.example/mpsw/pm.php";
    public static final String BASE_PLATFORMSTATE = "https://face.sdk-service.example/mpsw/lyZt.php";
    public static final String BASE_LOGIN_VERIFY = "https://face.sdk-service.example/mpsw/auth.php";
    public static final String BASE_UP_GAME = "https://poster.sdk-service.example/face/andUserInfo.php";
    public static final String LOG_URL = "https://face.sdk-service.example/mpsw/log.php";
    public static final String SDK_ERRORLOG_URL = "https://face.sdk-service.example/mpsw/sdkErrorLog.php";
    public static final String ERRORLOG_URL = "https://face.sdk-service.example/mpsw/sdkErrorLog.php";
    public static final String ACTIVATE_REPORT = "https://poster.sdk-service.example/face/tj.php";

    public static final String GDT_PAY_REPORT = "https://adnotify.sdk-service.example/mvc/web/index.php?r=gdt/pay";
    public static final String GDT_SUCCESS_REPORT = "https://adnotify.sdk-service.example/mvc/web/index.php?r=gdt/success-report";


    /**
     * Encrypts the device UDID with the private key and returns it Base64 encoded.
     */
    public static String encryptUDID() throws Exception {

        // Both preconditions are checked before any crypto work, so a missing key or blank UDID
        // fails with IllegalArgumentException instead of deep inside Cipher.
        if (XxApplicationContext.shareContext().privateKey == null) {
            throw new IllegalArgumentException("私钥不能为空");
        }

        if (StringHelper.isBlank(XxApplicationContext.shareContext().UDID)) {
            throw new IllegalArgumentException("UDID不能为空");
        }

        // RSA with PKCS#1 v1.5 padding limits the input to the key size in bytes minus 11, so a
        // longer UDID makes doFinal throw.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, XxApplicationContext.shareContext().privateKey);
        byte[] bytes = cipher.doFinal(XxApplicationContext.shareContext().UDID.getBytes());
        RuntimeContext.writeDebugMsg("GameSdkDebug", new String(bytes));
        // Base64 turns the raw cipher bytes into text that can be placed in a request parameter.
        String encrypted = Base64.encode(bytes);
        RuntimeContext.writeDebugMsg("GameSdkDebug", "encrypted:" + encrypted);
        return encrypted;
    }

    /**
     * An OK state returns silently, so callers may then read result.result; a timeout becomes
     * TimeoutException and any other state a NetworkException carrying the state code and body.
     */
    protected void transformsException(HttpCallResult result)
            throws Exception {
        if (result.state != CALLRESULT_OK) {
            if (result.state == CALLRESULT_TIMEOUT) {
                throw new TimeoutException();
            } else
                throw new NetworkException("服务器异常::" + result.state + "|result:" +
                        result.result);
        }
    }
}
