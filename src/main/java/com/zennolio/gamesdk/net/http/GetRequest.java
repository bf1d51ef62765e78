package com.zennolio.gamesdk.net.http;

import android.text.TextUtils;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * GET 请求，参数拼接在地址后
 */
public class GetRequest extends XxHttpRequest {

    public GetRequest(String url, Object tag, Map<String, String> params, String appendParams, Map<String, String> headers) {
        super(TextUtils.isEmpty(appendParams) ? url : url + "?" + appendParams, tag, params, appendParams, headers);
    }

    @Override
    protected RequestBody buildRequestBody() {
        return null;
    }
}
