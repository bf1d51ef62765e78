/*
 * Wraps a platform android.webkit.WebResourceResponse so it can be returned where the X5 web view
 * expects its own WebResourceResponse type. Each getter forwards to the wrapped object.
 */
package com.zennolio.mobile.webview;

import android.annotation.TargetApi;
import android.os.Build;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.io.InputStream;
import java.util.Map;

public class WebResourceResponseAdapter extends WebResourceResponse {
    private android.webkit.WebResourceResponse mWebResourceResponse;
    /**
     * The constructor is private; instances come only from adapter, which guarantees a non-null
     * wrapped response.
     */
    private WebResourceResponseAdapter(android.webkit.WebResourceResponse webResourceResponse) {
        mWebResourceResponse = webResourceResponse;
    }

    public static WebResourceResponseAdapter adapter(android.webkit.WebResourceResponse webresourceResponse){
       // Null passes through as null, so a cache miss still means "not intercepted" to the X5
       // caller instead of an empty response.
       if (webresourceResponse==null){
           return null;
       }
        return new WebResourceResponseAdapter(webresourceResponse);
    }

    @Override
    public InputStream getData() {
        return mWebResourceResponse.getData();
    }

    @Override
    public String getEncoding() {
        return mWebResourceResponse.getEncoding();
    }

    @Override
    public String getMimeType() {
        return mWebResourceResponse.getMimeType();
    }

    /**
     * This getter and the two below call platform methods that exist only from Lollipop on.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public String getReasonPhrase() {
        return mWebResourceResponse.getReasonPhrase();
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public Map<String, String> getResponseHeaders() {
        return mWebResourceResponse.getResponseHeaders();
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public int getStatusCode() {
        return mWebResourceResponse.getStatusCode();
    }
}
