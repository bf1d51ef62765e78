/*
 * Shared helpers for the cache-backed web views: building the game URL query, applying platform
 * WebView settings, and routing loads and navigations through the cache interceptor below
 * Lollipop. init configures the interceptor singleton (cache directory, size and optional bundled
 * assets). loadWebview and the clients returned by getWebViewClient then use that singleton.
 */
package com.zennolio.mobile.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennolio.game.sdk.utils.XXHttpUtils;
import com.zennolio.game.sdk.verify.XxUser;
import com.zennolio.gamesdk.base.CommonFunctionUtils;
import com.zennolio.gamesdk.net.service.BaseService;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.utils.AssetsUtil;
import com.zennolio.gamesdk.utils.SystemUtil;
import com.zennolio.mobile.webview.inter.WebViewLoadProcess;

import java.io.File;

import ren.yale.android.cachewebviewlib.CacheType;
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptor;
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

public class WebViewCacheUtils {
    public static String getUrl(XxUser user) {
        // The returned query starts at appid= with no leading '?'. version and kdVersion carry the
        // same value, as do agent_id and site_id. It holds the session token, which is why only a
        // fixed message is logged.
        String params = "appid=" + XxBaseInfo.gAppId + "&uname=" + user.getUsername() + "&uid=" + user.getUserID()
                + "&sessionid=" + user.getToken() + "&version=" + CommonFunctionUtils.getVersion(XxBaseInfo.gContext) + "&kdVersion=" + CommonFunctionUtils.getVersion(
                XxBaseInfo.gContext) + "&os=android&imei=" + com.zennolio.gamesdk.statistics.util.Util.getDeviceParams(XxBaseInfo.gContext) +
                "&devicebrand=" + SystemUtil.getDeviceBrand() + "&model=" + SystemUtil.getSystemModel() + "&system_version=" +
                SystemUtil.getSystemVersion() + "&mnos=" + SystemUtil.getNetwordType(XxBaseInfo.gContext) + "&agent_id=" + CommonFunctionUtils
                .getSiteId(XxBaseInfo.gContext) + "&site_id=" + CommonFunctionUtils
                .getSiteId(XxBaseInfo.gContext);
        // 参数中含有sessionid，不写入日志
        Log.i("xinxin", "gameUrl params built");
        // Overwrites the shared base URL in BaseService on every call, as a side effect of
        // building the query.
        BaseService.INGAME = "https://h5.game-portal.example/h5InGame/?";
        return params;
    }

    @SuppressLint("NewApi")
    public void initSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        // 允许访问文件
        settings.setAllowFileAccess(true);
        // 支持宽视口
        settings.setUseWideViewPort(true);
        // 缩放至屏幕大小
        settings.setLoadWithOverviewMode(true);
        // 支持缩放
        settings.setSupportZoom(true);
        // Pinch zoom stays enabled while the on-screen zoom controls are hidden.
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // 设置编码格式
        settings.setDefaultTextEncodingName("UTF-8");

        // 不允许 file URL 中的脚本访问其他文件和跨域内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Scripts in file URLs may not read other files or cross-origin content, though plain
            // file access stays allowed above.
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Called only for its side effect; the returned instance is not kept.
            CookieManager.getInstance();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources instead of
            // blocking all of them.
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    public static void loadWebviewWidthUserAgent(String url, String userAgent) {
        WebViewCacheInterceptorInst.getInstance().loadUrl(url, userAgent);
    }

    public static void loadWebview(WebView webview, String url) {
        // From Lollipop on, the web view loads directly; below it, the interceptor singleton
        // performs the load.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.loadUrl(url);
        } else {
            WebViewCacheInterceptorInst.getInstance().loadUrl(webview, url);
        }
    }

    public static WebViewClient getWebViewClient(WebView webView, WebViewLoadProcess process, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new XxWebViewClient(process, context);
        } else {
            // Below Lollipop every navigation is redirected into the interceptor on the webView
            // argument captured here, not the view passed to the callback. Returning true stops
            // the web view's own navigation.
            return new XxWebViewClient(process, context) {
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    WebViewCacheInterceptorInst.getInstance().loadUrl(webView, request.getUrl().toString());
                    return true;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    WebViewCacheInterceptorInst.getInstance().loadUrl(webView, url);
                    return true;
                }
            };
        }
    }

    public static void init(Context context) {
        WebViewCacheInterceptor.Builder builder = new WebViewCacheInterceptor.Builder(context);
        // Cache size is 1024 * 1024 * 1000 = 1,048,576,000 bytes, stored under gameCache in the
        // app's external files directory.
        builder.setCachePath(new File(context.getExternalFilesDir(null), "gameCache"))
                .setCacheType(CacheType.NORMAL)
                .setCacheSize(1024 * 1024 * 1000);
        // With XINXIN_LOADASSETS set, the interceptor also reads from the static assets folder.
        // AssetsUtil prepares that folder on a background thread, and init returns without waiting
        // for it.
        if (XXHttpUtils.getBooleanFromMateData(context, "XINXIN_LOADASSETS")) {
            Log.i("xinxin", "isLoadAssets");
            builder.setAssetsDir("static");
            AssetsUtil.getInstance().init(context);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AssetsUtil.getInstance().initSet("static");
                }
            }).start();
        }
        // The builder must be fully configured before this call, which hands it to the singleton
        // used by every interceptor load above.
        WebViewCacheInterceptorInst.getInstance().init(builder);
        Log.i("xinxin", "WebViewCacheInterceptorInst初始化完成");
    }
}
