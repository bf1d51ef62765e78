// Stand-in for cachewebviewlib (outside code that no registry serves): the one interceptor the web views share.
package ren.yale.android.cachewebviewlib;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public class WebViewCacheInterceptorInst {
    private static final WebViewCacheInterceptorInst INSTANCE = new WebViewCacheInterceptorInst();

    private WebViewCacheInterceptor interceptor;

    private WebViewCacheInterceptorInst() {
    }

    public static WebViewCacheInterceptorInst getInstance() {
        return INSTANCE;
    }

    public void init(WebViewCacheInterceptor.Builder builder) {
        interceptor = builder.build();
    }

    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        return interceptor.interceptRequest(request);
    }

    public WebResourceResponse interceptRequest(String url) {
        return interceptor.interceptRequest(url);
    }

    public void loadUrl(String url, String userAgent) {
        interceptor.loadUrl(url, userAgent);
    }

    public void loadUrl(WebView webView, String url) {
        interceptor.loadUrl(webView, url);
    }
}
