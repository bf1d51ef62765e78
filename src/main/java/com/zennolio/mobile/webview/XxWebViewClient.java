/*
 * Serves WebView resource requests either from files bundled in the app's assets or through a
 * shared caching interceptor, and reports when a real page has finished loading. Both intercept
 * overloads first read a boolean manifest meta-data flag. When the flag is set and the assets
 * lookup returns a stream for the URL, that stream is wrapped in a response carrying permissive
 * cross-origin headers; otherwise the request is passed to the cache interceptor instance. The
 * context given at construction is used only for that flag lookup.
 */
package com.zennolio.mobile.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennolio.game.sdk.utils.XXHttpUtils;
import com.zennolio.gamesdk.utils.AssetsUtil;
import com.zennolio.mobile.webview.inter.WebViewLoadProcess;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;
import ren.yale.android.cachewebviewlib.utils.MimeTypeMapUtils;

public class XxWebViewClient extends WebViewClient {

    /**
     * Notified from onPageFinished, and only when the view holds a page other than about:blank.
     */
    private WebViewLoadProcess mH5WebviewLoadCallback;
    private Context mContext;

    public XxWebViewClient(WebViewLoadProcess h5WebviewLoadCallback, Context context){
        this.mH5WebviewLoadCallback = h5WebviewLoadCallback;
        this.mContext = context;
    }



    /**
     * Builds the asset-backed response: the MIME type comes from the URL through the cache library
     * helper, the encoding is fixed to UTF-8, and the headers allow any origin to read the
     * response with the listed methods.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private WebResourceResponse getWebResourceResponse(String url, InputStream assInputStream) {
        WebResourceResponse response = new WebResourceResponse(MimeTypeMapUtils.getMimeTypeFromUrl(url),"UTF-8",assInputStream);// 将assets的文件转成流数据
        Map<String, String> headers = new HashMap<>();
        headers.put("Access-Control-Allow-Headers", "X-Requested-With");
        headers.put("Access-Control-Allow-Methods", "PUT,POST,GET,DELETE,OPTIONS");
        headers.put("Access-Control-Allow-Origin", "*");
        response.setResponseHeaders(headers);
        return response;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.i("xinxin", "load finish");
        // Skips the callback when the view has no URL or only about:blank, so loading a blank
        // placeholder does not count as the game page finishing.
        if (!TextUtils.isEmpty(view.getUrl()) && !view.getUrl().equals("about:blank")) {
            Log.i("xinxin", "url isn't blank");
            mH5WebviewLoadCallback.onLoadFinish();
        }
        super.onPageFinished(view, url);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // The flag is reread on every request; a null context or a failed lookup leaves it false,
        // so the request falls through to the cache interceptor.
        boolean isLoadAssets = false;
        try {
            if (mContext != null)
                isLoadAssets = XXHttpUtils.getBooleanFromMateData(mContext, "XINXIN_LOADASSETS");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isLoadAssets) {
            String url = request.getUrl().toString();
            InputStream assInputStream = AssetsUtil.getInstance().getAssInputStream(url);
            if (assInputStream != null) {
                return getWebResourceResponse(url, assInputStream);
            }
        }
        // Reached when asset loading is off or no asset matches the URL; if the interceptor
        // returns null, WebView loads the URL itself.
        return WebViewCacheInterceptorInst.getInstance().interceptRequest(request);
    }


    // 拦截请求2
    @SuppressWarnings("deprecation")
    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Makes the same decision as the request-object overload, for the older string-URL
        // callback; the URL is used unchanged for both the asset lookup and the interceptor.
        boolean isLoadAssets = false;
        try {
            if (mContext != null)
                isLoadAssets = XXHttpUtils.getBooleanFromMateData(mContext, "XINXIN_LOADASSETS");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isLoadAssets) {
            InputStream assInputStream = AssetsUtil.getInstance().getAssInputStream(url);
            if (assInputStream != null) {
                return getWebResourceResponse(url, assInputStream);
            }
        }
        return WebViewCacheInterceptorInst.getInstance().interceptRequest(url);
    }
}
