/*
 * Builds form POST requests. Parameters are seeded on the first add call, as in the GET builder.
 * build() packs url, activity, tag, params, headers, the flattened parameter string and the
 * progress-dialog settings into a ParamsBean. It then hands the bean and the file list to
 * PostFormRequest with the POST method. addThirdParams, overWriteTime and overWriteSign write into
 * params without seeding it, so an add call or params() must come first.
 */
package com.zennolio.gamesdk.net.http;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.base.CommonFunctionUtils;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.net.utilss.MD5;
import com.zennolio.gamesdk.okhttp3.OkHttpManger;
import com.zennolio.gamesdk.statistics.util.Util;
import com.zennolio.gamesdk.utils.GetSingInfoUtils;
import com.zennolio.gamesdk.utils.SystemUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class PostFormBuilder extends XxHttpRequestBuilder {
    private List<FileInput> files = new ArrayList<>();
    /**
     * The flattened key=value string, set only in build() and only when params is non-null.
     */
    private String mParameters;
    private ParamsBean paramsBean;
    /**
     * Dialog text passed to ParamsBean. It defaults to a loading message and is replaced only by
     * the three-argument isShowprogressDia.
     */
    private String msg = "加载中...";


    @Override
    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public PostFormBuilder headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    @Override
    public RequestCall build() {
        if (params != null) {
            // Without params, mParameters keeps whatever an earlier build left, or null.
            mParameters = appendParams(url, params);
        }

        paramsBean = new ParamsBean();
        paramsBean.setUrl(url);
        paramsBean.setmActivity(mActivity);
        paramsBean.setTag(tag);
        paramsBean.setParams(params);
        paramsBean.setHeaders(headers);
        paramsBean.setmParameters(mParameters);
        paramsBean.setShowprogressDia(isShowprogressDia);
        // Uses this class's msg field, not the inherited diaMsg.
        paramsBean.setDiaMsg(msg);
        return new PostFormRequest(paramsBean, files)
                .setMethod(OkHttpManger.PostMethod)
                .build();
    }

    @Override
    public PostFormBuilder addHeader(String key, String value) {
        if (headers == null) {
            headers = new IdentityHashMap<>();
        }
        headers.put(key, value);
        return this;
    }

    @Override
    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    @Override
    public PostFormBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Same joining as the GET builder: unencoded key=value pairs separated by '&', with the
     * trailing '&' dropped. The url argument does not affect the result.
     */
    private String appendParams(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                sb.append(key).append("=")
                        .append(params.get(key)).append("&");

            }
        }
        if (sb.length() > 0) {
            sb = sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Seeds the same common fields as the GET builder, but with no per-endpoint switch, so sign is
     * always MD5 of the app key plus the time in seconds.
     */
    private void initParams() {
        String appid = XxBaseInfo.gAppId;
        long time = System.currentTimeMillis() / 1000;
        String sign = MD5.getMD5String(XxBaseInfo.gAppKey + time);
        params = new IdentityHashMap<>();
        params.put("placeid", CommonFunctionUtils.getSiteId(XxBaseInfo.gContext));
        params.put("agent_id", CommonFunctionUtils.getAgentId(XxBaseInfo.gContext));
        params.put("sign", sign);
        params.put("time", time + "");
        params.put("appid", appid);
        params.put("os", "android");
        params.put("version", CommonFunctionUtils.getVersion(XxBaseInfo.gContext));

        params.put("devicebrand", SystemUtil.getDeviceBrand());
        params.put("model", SystemUtil.getSystemModel());
        params.put("systemversion", SystemUtil.getSystemVersion());
        params.put("sdkversion", XxBaseInfo.gVersion);
        params.put("sdk_version", XxBaseInfo.gVersion);
        params.put("game_version_code", CommonFunctionUtils.getVersionCode(XxBaseInfo.gContext) + "");
        params.put("sdk_version_code", "305");
        params.put("mnos", SystemUtil.getNetwordType(XxBaseInfo.gContext) + "");
        params.put("mtype", XxBaseInfo.gChannelId);
        String phpssid;
        if (XXSDK.getInstance().getUser() != null && !TextUtils.isEmpty(XXSDK.getInstance().getUser().getToken())) {
            phpssid = XXSDK.getInstance().getUser().getToken();
        } else {
            phpssid = "";
        }
        params.put("phpsessid", phpssid);
        params.put("signatureMD5", GetSingInfoUtils.signatureMD5(XxBaseInfo.gContext));
        params.put("signatureSHA1", GetSingInfoUtils.signatureSHA1(XxBaseInfo.gContext));
        params.put("signatureSHA256", GetSingInfoUtils.signatureSHA256(XxBaseInfo.gContext));

        try {
            params.put("pkg", XxBaseInfo.gContext.getPackageName());
            params.put("uuid", Util.getDeviceParams(XxBaseInfo.gContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public PostFormBuilder addParams(String key, String value) {
        if (params == null) {
            initParams();
        }
        params.put(key, value);
        return this;
    }

    @Override
    public PostFormBuilder addThirdParams(String thirdSign, String sign) {
        Log.i("xinxin", "addThirdParams " + thirdSign + "=" + sign);
        // Throws if params is still null, because nothing here seeds the map.
        params.put(thirdSign, sign);
        return this;
    }

    @Override
    public XxHttpRequestBuilder addDo(String functionName) {
        if (params == null) {
            initParams();
        }
        // Unlike the GET builder, a null or empty function name adds no "do" entry, though the map
        // is still seeded.
        if (!TextUtils.isEmpty(functionName)) params.put("do", functionName);
        return this;
    }

    @Override
    public XxHttpRequestBuilder addMapParams(Map<String, String> map) {
        if (params == null) {
            initParams();
        }
        params.putAll(map);
        return this;
    }

    public PostFormBuilder() {
    }

    /**
     * Lets XxHttpUtils return builders with a preset endpoint.
     */
    public PostFormBuilder(String url) {
        this.url = url;
    }

    @Override
    public XxHttpRequestBuilder isShowprogressDia(boolean isShowprogressDia, Activity mActiviy) {
        this.isShowprogressDia = isShowprogressDia;
        this.mActivity = mActiviy;
        return this;
    }

    @Override
    public XxHttpRequestBuilder isShowprogressDia(boolean isShowprogressDia, Activity mActiviy, String msg) {
        this.isShowprogressDia = isShowprogressDia;
        this.mActivity = mActiviy;
        this.msg = msg;
        return this;
    }

    @Override
    public XxHttpRequestBuilder overWriteTime(String content) {
        // Replaces the seeded timestamp only. The sign computed from the old time is left as it is
        // unless overWriteSign also runs.
        params.put("time", content);
        return this;
    }

    @Override
    public XxHttpRequestBuilder overWriteSign(String content) {
        Log.i("xinxin", "over sign is " + content);
        // Logs the new sign before and after the put.
        params.put("sign", content);
        Log.i("xinxin", "final sign is " + params.get("sign"));
        return this;
    }

    /**
     * One file part for the request: its form key, the filename and the File itself.
     */
    public static class FileInput {
        public String key;
        public String filename;
        public File file; // 文件

        public FileInput(String name, String filename, File file) {
            this.key = name;
            this.filename = filename;
            this.file = file;
        }
    }

}
