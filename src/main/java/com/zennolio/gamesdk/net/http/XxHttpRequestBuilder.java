package com.zennolio.gamesdk.net.http;

import android.app.Activity;

import java.util.Map;

/**
 * 请求构建器的基类
 */
public abstract class XxHttpRequestBuilder {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    protected Activity mActivity;
    protected boolean isShowprogressDia;
    protected String diaMsg;

    public abstract XxHttpRequestBuilder url(String url);

    public abstract XxHttpRequestBuilder tag(Object tag);

    public abstract XxHttpRequestBuilder headers(Map<String, String> headers);

    public abstract XxHttpRequestBuilder addHeader(String key, String value);

    public abstract XxHttpRequestBuilder params(Map<String, String> params);

    public abstract XxHttpRequestBuilder addParams(String key, String value);

    public abstract XxHttpRequestBuilder addMapParams(Map<String, String> params);

    public abstract XxHttpRequestBuilder addDo(String functionName);

    public abstract XxHttpRequestBuilder addThirdParams(String thirdSign, String sign);

    public abstract XxHttpRequestBuilder overWriteTime(String time);

    public abstract XxHttpRequestBuilder overWriteSign(String sign);

    public abstract XxHttpRequestBuilder isShowprogressDia(boolean isShowprogressDia, Activity mActiviy);

    public abstract XxHttpRequestBuilder isShowprogressDia(boolean isShowprogressDia, Activity mActiviy, String msg);

    public abstract RequestCall build();
}
