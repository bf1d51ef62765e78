package com.zennolio.gamesdk.net.http;

import android.app.Activity;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 一个待发送的请求：地址、参数、请求头与加载框设置
 */
public abstract class XxHttpRequest {
    protected String url;
    protected Object tag;
    public Map<String, String> params;
    public String mParameters;
    protected Map<String, String> headers;
    protected String method;
    protected Activity mActivity;
    protected boolean showprogressDia;
    protected String diaMsg;

    protected XxHttpRequest(String url, Object tag, Map<String, String> params, String mParameters, Map<String, String> headers) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.mParameters = mParameters;
        this.headers = headers;
    }

    public XxHttpRequest setMethod(String method) {
        this.method = method;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    /**
     * 请求体，GET 请求返回 null
     */
    protected abstract RequestBody buildRequestBody();

    Request generateRequest() {
        Request.Builder builder = new Request.Builder()
                .url(url)
                .method(method, buildRequestBody())
                .tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }
}
