/*
 * Builds GET requests. The first addDo, addParams or addMapParams call seeds an IdentityHashMap
 * with common fields: app id, a timestamped MD5 sign, versions, device and signing-certificate
 * info, and the session token. build() joins that map into a query string and passes it to
 * GetRequest with the GET method. initParams reads url, so url must be set before any of those
 * calls. params() replaces the map outright and skips the seeding.
 */
package com.zennolio.gamesdk.net.http;

import android.app.Activity;
import android.text.TextUtils;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.base.CommonFunctionUtils;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.net.utilss.MD5;
import com.zennolio.gamesdk.okhttp3.OkHttpManger;
import com.zennolio.gamesdk.statistics.util.Util;
import com.zennolio.gamesdk.utils.GetSingInfoUtils;
import com.zennolio.gamesdk.utils.SystemUtil;

import java.util.IdentityHashMap;
import java.util.Map;

public class GetBuilder extends XxHttpRequestBuilder {

    /**
     * Joins entries as key=value separated by '&' in map iteration order, with no URL encoding.
     * For example, do=login and os=android give "do=login&os=android" in some order. A null or
     * empty map gives "".
     */
    private String appendParams(Map<String, String> paramsMape) {
        StringBuilder appendParams = new StringBuilder();
        if (paramsMape != null && !paramsMape.isEmpty()) {
            for (String key : paramsMape.keySet()) {
                appendParams.append(key)
                        .append("=")
                        .append(paramsMape.get(key))
                        .append("&");
            }
        }
        // Removes the trailing '&' left by the loop.
        if (appendParams.length() > 0) {
            appendParams.deleteCharAt(appendParams.length() - 1);
        }
        return appendParams.toString();
    }

    @Override
    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    @Override
    public GetBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public GetBuilder headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    /**
     * Not supported for GET: this method does nothing and returns null instead of the builder.
     */
    @Override
    public XxHttpRequestBuilder overWriteTime(String time) {
        return null;
    }

    @Override
    public XxHttpRequestBuilder overWriteSign(String sign) {
        return null;
    }

    /**
     * params stays null if no add method or params() ran, and the query string is then empty.
     */
    @Override
    public RequestCall build() {
        String appendParams = "";
        if (params != null) {
            appendParams = appendParams(params);
        }
        return new GetRequest(url, tag, params, appendParams, headers)
                .setMethod(OkHttpManger.GetMethod)
                .build();
    }

    @Override
    public XxHttpRequestBuilder addDo(String functionName) {
        // Seeding happens only on the first call that finds params null, so the common fields come
        // before "do".
        if (params == null) {
            initParams();
        }
        params.put("do", functionName);
        return this;
    }

    /**
     * time is in Unix seconds. The default sign is MD5 of the app key with the time appended, e.g.
     * key "k" at time 100 hashes "k100".
     */
    private void initParams() {
        String appid = XxBaseInfo.gAppId;
        long time = System.currentTimeMillis() / 1000;
        String sign = MD5.getMD5String(XxBaseInfo.gAppKey + time);

        // this endpoint is signed with appid and channel id instead of the app key
        if (url.equals("https://face.sdkservice.example/mpsw/lyZt.php")) {
            // For that one endpoint, the sign instead hashes appid, time and channel id
            // concatenated, e.g. "a", 100 and "c" hash "a100c". url.equals throws if url is still
            // null.
            sign = MD5.getMD5String(appid + time + "" + XxBaseInfo.gChannelId);
        }

        // IdentityHashMap matches keys by reference. A string literal such as "do" replaces its
        // earlier entry, but a distinct String with the same text adds a second entry.
        params = new IdentityHashMap<>();
        params.put("sign", sign);
        params.put("time", time + "");
        params.put("appid", appid);
        params.put("version", CommonFunctionUtils.getVersion(XxBaseInfo.gContext));
        params.put("os", "android");
        params.put("placeid", CommonFunctionUtils.getSiteId(XxBaseInfo.gContext));
        params.put("agent_id", CommonFunctionUtils.getAgentId(XxBaseInfo.gContext));
        params.put("sdkversion", XxBaseInfo.gVersion);
        params.put("sdk_version", XxBaseInfo.gVersion);
        params.put("mtype", XxBaseInfo.gChannelId);
        params.put("devicebrand", SystemUtil.getDeviceBrand());
        params.put("model", SystemUtil.getSystemModel());
        params.put("systemversion", SystemUtil.getSystemVersion());
        params.put("game_version_code", CommonFunctionUtils.getVersionCode(XxBaseInfo.gContext) + "");
        params.put("sdk_version_code", "305");
        params.put("mnos", SystemUtil.getNetwordType(XxBaseInfo.gContext) + "");

        String phpssid;
        // The user's token is sent as phpsessid when present. With no user or an empty token, an
        // empty string is sent.
        if (XXSDK.getInstance().getUser() != null && !TextUtils.isEmpty(XXSDK.getInstance().getUser().getToken())) {
            phpssid = XXSDK.getInstance().getUser().getToken();
        } else {
            phpssid = "";
        }
        params.put("phpsessid", phpssid);

        params.put("signatureMD5", GetSingInfoUtils.signatureMD5(XxBaseInfo.gContext));
        params.put("signatureSHA1", GetSingInfoUtils.signatureSHA1(XxBaseInfo.gContext));
        params.put("signatureSHA256", GetSingInfoUtils.signatureSHA256(XxBaseInfo.gContext));

        // pkg and uuid are best-effort: if either throws, the trace is printed and the fields
        // already put stay in the map.
        try {
            params.put("pkg", XxBaseInfo.gContext.getPackageName());
            params.put("uuid", Util.getDeviceParams(XxBaseInfo.gContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public GetBuilder addParams(String key, String value) {
        if (params == null) {
            initParams();
        }
        params.put(key, value);
        return this;
    }

    @Override
    public GetBuilder addHeader(String key, String value) {
        // Headers use the same reference-keyed map, created on the first addHeader call.
        if (headers == null) {
            headers = new IdentityHashMap<>();
        }
        headers.put(key, value);
        return this;
    }

    @Override
    public GetBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public XxHttpRequestBuilder addMapParams(Map<String, String> ps) {
        if (params == null) {
            initParams();
        }
        // putAll overwrites only keys identical by reference to existing ones (see the note on the
        // map type).
        params.putAll(ps);
        return this;
    }

    /**
     * Also a no-op here that returns null.
     */
    @Override
    public XxHttpRequestBuilder addThirdParams(String thirdSign, String sign) {
        return null;
    }

    @Override
    public XxHttpRequestBuilder isShowprogressDia(boolean isShowprogressDia, Activity mActiviy) {
        this.mActivity = mActiviy;
        this.isShowprogressDia = isShowprogressDia;
        return this;
    }

    @Override
    public XxHttpRequestBuilder isShowprogressDia(boolean isShowprogressDia, Activity mActiviy, String msg) {
        this.mActivity = mActiviy;
        this.isShowprogressDia = isShowprogressDia;
        this.diaMsg = msg;
        return this;
    }
}
