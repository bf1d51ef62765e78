/*
 * Wraps the platform WebView as an IWebview for the game page, loading through the SDK's cache
 * interceptor. The constructors configure settings, expose a WebJs bridge and drive a loading
 * dialog from page progress. setCallback then installs the web view client built by
 * WebViewCacheUtils, and loadwebUrl hands the URL to WebViewCacheUtils.loadWebview. The context
 * given to a constructor is cast to Activity, so it must be one.
 */
package com.zennolio.mobile.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zennolio.gamesdk.net.net.NetworkCheck;
import com.zennolio.gamesdk.widget.XxLoadingDialog;
import com.zennolio.mobile.webview.inter.IWebview;
import com.zennolio.mobile.webview.inter.WebViewLoadProcess;
import com.zennolio.mobile.webview.js.WebJs;

public class H5CacheWebview extends WebView implements IWebview {
    private Context mContext;
    private IWebview mWebview;
    private WebViewLoadProcess mH5WebviewLoadCallback;

    /**
     * 原生webview
     */
    public H5CacheWebview(Context context) {
        super(context);
        Log.i("xinxin", "H5CacheWebview webview");
        mContext = context;
        // mWebview must be set before initwebview, because the WebJs bridge created there receives
        // it.
        mWebview = this;
        initwebview();
    }

    public H5CacheWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.i("xinxin", "H5CacheWebview webview");
        mContext = context;
        mWebview = this;
        initwebview();
    }

    @SuppressLint("JavascriptInterface")
    private H5CacheWebview initwebview() {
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
        // The cache mode is chosen once, at construction. With a network it is LOAD_DEFAULT;
        // otherwise it is LOAD_CACHE_ELSE_NETWORK, so cached pages can still open offline.
        if (NetworkCheck.isNetworkAvailable(mContext)) {
            this.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            this.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // 启用JavaScript
        this.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the bridge under the global name xinAnd.
        this.addJavascriptInterface(new WebJs((Activity) mContext, mWebview), "xinAnd");
        this.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                try {
                    // Any progress below 100 shows or keeps the loading dialog, and 100 cancels
                    // it. Exceptions from the dialog, such as a failed Activity cast, are caught
                    // and only printed.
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
        return this;
    }

    @Override
    public void setCallback(WebViewLoadProcess callback) {
        mH5WebviewLoadCallback = callback;
        // The process callback reaches the client only through this call; until it runs, no custom
        // web view client is installed.
        this.setWebViewClient(WebViewCacheUtils.getWebViewClient(this, callback, mContext));
    }


    @Override
    public H5CacheWebview setBasicUrl(String statisticsuser) {
        return this;
    }

    @Override
    public void loadwebUrl(String gameurl) {
        // On Lollipop and later this is a plain loadUrl; on older versions the cache interceptor
        // performs the load.
        WebViewCacheUtils.loadWebview(this, gameurl);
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
        // Only drops the references held here; the web view itself is not destroyed by this
        // method.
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
        // Loading about:blank clears the page; the X5 variant skips its finish callback for this
        // URL.
        this.loadUrl("about:blank");
    }

}
