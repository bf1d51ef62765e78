/*
 * Wraps the Tencent X5 WebView as an IWebview for the game page and serves its resource requests
 * from local assets or the cache interceptor. Both shouldInterceptRequest overrides read the
 * XINXIN_LOADASSETS metadata flag. When it is set and AssetsUtil has a stream for the URL, that
 * stream is returned with CORS headers; otherwise the interceptor's platform response is wrapped
 * by WebResourceResponseAdapter. onPageFinished reports real page loads to the callback stored by
 * setCallback, and the chrome client drives the loading dialog from progress. The context must be
 * an Activity, because it is cast for the bridge and the dialog.
 */
package com.zennolio.mobile.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zennolio.game.sdk.utils.XXHttpUtils;
import com.zennolio.gamesdk.net.net.NetworkCheck;
import com.zennolio.gamesdk.utils.AssetsUtil;
import com.zennolio.gamesdk.widget.XxLoadingDialog;
import com.zennolio.mobile.webview.inter.IWebview;
import com.zennolio.mobile.webview.inter.WebViewLoadProcess;
import com.zennolio.mobile.webview.js.WebJs;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;
import ren.yale.android.cachewebviewlib.utils.MimeTypeMapUtils;

@SuppressLint("SetJavaScriptEnabled")
public class H5X5CacheWebview extends WebView implements IWebview {
    private Context mContext;
    private IWebview mWebview;
    private WebViewLoadProcess mH5WebviewLoadCallback;

    public H5X5CacheWebview(Context context) {
        super(context);
        Log.i("xinxin", "H5X5CacheWebview webview");
        mContext = context;
        // Set before initwebview so the WebJs bridge receives this instance.
        mWebview = this;
        initwebview();
    }

    public H5X5CacheWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.i("xinxin", "H5X5CacheWebview webview");
        mContext = context;
        mWebview = this;
        initwebview();
    }

    /**
     * The MIME type comes from MimeTypeMapUtils for the URL, and the encoding is always reported
     * as UTF-8 whatever the stream holds. The stream itself is handed to the web view to read.
     */
    private WebResourceResponse getWebResourceResponse(String url, InputStream inputStream) {
        WebResourceResponse response = new WebResourceResponse(MimeTypeMapUtils.getMimeTypeFromUrl(url), "UTF-8", inputStream);
        Map<String, String> headers = new HashMap<>();
        // These headers let scripts from any origin read asset-served files using the listed
        // methods, so cross-origin fetches from the game page are not blocked.
        headers.put("Access-Control-Allow-Headers", "X-Requested-With");
        headers.put("Access-Control-Allow-Methods", "PUT,POST,GET,DELETE,OPTIONS");
        headers.put("Access-Control-Allow-Origin", "*");
        response.setResponseHeaders(headers);
        return response;
    }

    @SuppressLint("JavascriptInterface")
    private void initwebview() {
        //打开硬件加速
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // 让javascript可以自动打开windows
        this.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 开启DOM storage
        this.getSettings().setDomStorageEnabled(true);
        // 设置可以访问文件
        this.getSettings().setAllowFileAccess(true);
        // 支持缩放(适配分辨率)
        this.getSettings().setSupportZoom(true);
        // 设置出现缩放工具
        this.getSettings().setBuiltInZoomControls(true);
        //自适应屏幕
        this.getSettings().setLoadWithOverviewMode(true);

        this.getSettings().setAppCacheEnabled(true);
        this.getSettings().setDatabaseEnabled(true);
        // Chosen once at construction: LOAD_DEFAULT with a network, LOAD_CACHE_ELSE_NETWORK
        // offline.
        if (NetworkCheck.isNetworkAvailable(mContext)) {
            this.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            this.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // 启用JavaScript
        this.getSettings().setJavaScriptEnabled(true);
        this.addJavascriptInterface(new WebJs((Activity) mContext, mWebview), "xinAnd");
        this.setWebViewClient(new WebViewClient() {
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                WebResourceRequestAdapter requestAdapter = WebResourceRequestAdapter.adapter(request);
                // The interceptor is asked first on every request, even when an asset response
                // below ends up being returned instead.
                android.webkit.WebResourceResponse webResourceResponse = WebViewCacheInterceptorInst.getInstance().interceptRequest(requestAdapter);
                boolean isLoadAssets = false;
                // The flag stays false when the context has been cleared by onDestroy or the
                // metadata read throws, which sends the request to the interceptor.
                try {
                    if (mContext != null) {
                        isLoadAssets = XXHttpUtils.getBooleanFromMateData(mContext, "XINXIN_LOADASSETS");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isLoadAssets) {
                    String url = request.getUrl().toString();
                    InputStream inputStream = AssetsUtil.getInstance().getAssInputStream(url);
                    // A null stream means there is no bundled asset for this URL, so control falls
                    // through to the interceptor's answer.
                    if (inputStream != null) {
                        return getWebResourceResponse(url, inputStream);
                    }
                }
                // A null interceptor result stays null, which tells the X5 view to load the
                // resource itself.
                return WebResourceResponseAdapter.adapter(webResourceResponse);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                boolean isLoadAssets = false;
                try {
                    if (mContext != null) {
                        isLoadAssets = XXHttpUtils.getBooleanFromMateData(mContext, "XINXIN_LOADASSETS");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isLoadAssets) {
                    InputStream inputStream = AssetsUtil.getInstance().getAssInputStream(url);
                    if (inputStream != null) {
                        return getWebResourceResponse(url, inputStream);
                    }
                }
                return WebResourceResponseAdapter.adapter(WebViewCacheInterceptorInst.getInstance().interceptRequest(url));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i("xinxin", "load finish");
                Log.i("xinxin", "webView.getUrl() is " + view.getUrl());
                // Empty URLs and about:blank, as loaded by loadBlank, are not reported, so
                // clearing the page never fires onLoadFinish. The callback is used without a null
                // check, so setCallback must have run before a real page finishes.
                if (!TextUtils.isEmpty(view.getUrl()) && !view.getUrl().equals("about:blank")) {
                    mH5WebviewLoadCallback.onLoadFinish();
                }
                super.onPageFinished(view, url);
            }
        });
        this.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                try {
                    if (newProgress == 100) {
                        XxLoadingDialog.cancelDialogForLoading((Activity) mContext);
                    } else {
                        XxLoadingDialog.showDialogForLoading((Activity) mContext, "加载游戏中...", true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setCallback(WebViewLoadProcess callback) {
        // Unlike the platform variant, this only stores the callback; the web view client was
        // already installed in initwebview.
        mH5WebviewLoadCallback = callback;

    }

    @Override
    public H5X5CacheWebview setBasicUrl(String statisticsuser) {
        return this;
    }

    @Override
    public void loadwebUrl(String gameurl) {
        // Both branches call loadUrl; below Lollipop the interceptor is also given the URL and the
        // current user agent string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.loadUrl(gameurl);
        } else {
            this.loadUrl(gameurl);
            WebViewCacheInterceptorInst.getInstance().loadUrl(gameurl, getSettings().getUserAgentString());
        }
    }

    @Override
    public void postR(Runnable runnable) {
        this.post(runnable);
    }

    @Override
    public void onWebPause() {
        this.onPause();

    }

    @Override
    public void onWebResume() {
        this.onResume();
    }

    @Override
    public void onDestroy() {
        // Clearing mContext makes the asset flag read in shouldInterceptRequest fall back to false
        // for later requests.
        mContext = null;
        mH5WebviewLoadCallback = null;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
    }

    @Override
    public void loadBlank() {
        Log.i("xinxin", "gameUrl is loadBlank");
        this.loadUrl("about:blank");
    }

}
