package com.zennolio.mobile.webview;

import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

import java.util.Map;

/**
 * 把 X5 的 WebResourceRequest 转成系统的 WebResourceRequest, 交给缓存拦截器
 */
public class WebResourceRequestAdapter implements android.webkit.WebResourceRequest {
    private WebResourceRequest mWebResourceRequest;

    private WebResourceRequestAdapter(WebResourceRequest webResourceRequest) {
        mWebResourceRequest = webResourceRequest;
    }

    public static WebResourceRequestAdapter adapter(WebResourceRequest webResourceRequest) {
        return new WebResourceRequestAdapter(webResourceRequest);
    }

    @Override
    public Uri getUrl() {
        return mWebResourceRequest.getUrl();
    }

    @Override
    public boolean isForMainFrame() {
        return mWebResourceRequest.isForMainFrame();
    }

    @Override
    public boolean isRedirect() {
        return mWebResourceRequest.isRedirect();
    }

    @Override
    public boolean hasGesture() {
        return mWebResourceRequest.hasGesture();
    }

    @Override
    public String getMethod() {
        return mWebResourceRequest.getMethod();
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        return mWebResourceRequest.getRequestHeaders();
    }
}
