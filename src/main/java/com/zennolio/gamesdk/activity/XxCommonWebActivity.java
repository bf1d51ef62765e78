package com.zennolio.gamesdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennolio.gamesdk.utils.XxUtils;

/**
 * 通用网页页面: 打开 intent 中 "url" 指定的网页
 */
public class XxCommonWebActivity extends Activity {

    protected WebView mWebView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(XxUtils.addRInfo(this, "layout", "xinxin_activity_common_web"));
        findViewById(XxUtils.addRInfo(this, "id", "xinxin_iv_close_dia")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView = (WebView) findViewById(XxUtils.addRInfo(this, "id", "xinxin_wv_common_web"));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(createWebViewClient());
        String url = getUrl();
        Log.i("xinxin", getClass().getSimpleName() + " url : " + url);
        mWebView.loadUrl(url);
    }

    protected WebViewClient createWebViewClient() {
        return new WebViewClient();
    }

    protected String getUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
