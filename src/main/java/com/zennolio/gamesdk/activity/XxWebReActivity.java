package com.zennolio.gamesdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.XxUtils;

/**
 * 网页支付页面: 打开 "pay_url" 的支付网页, 网页跳转到支付应用(weixin://, alipays:// 等)时交给系统打开,
 * 从支付应用回来后关闭, 由 XxPayDialog 在 onActivityResult 中查询支付结果
 */
public class XxWebReActivity extends Activity {

    private WebView mWebView;
    private boolean mIsOpenPayApp = false;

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
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                Log.i("xinxin", "XxWebReActivity open pay app : " + url);
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    mIsOpenPayApp = true;
                } catch (ActivityNotFoundException e) {
                    ToastUtils.toastShow(XxWebReActivity.this, "未安装支付应用");
                    finish();
                }
                return true;
            }
        });
        String payUrl = getIntent().getStringExtra("pay_url");
        Log.i("xinxin", "XxWebReActivity pay type : " + getIntent().getStringExtra("bg"));
        mWebView.loadUrl(payUrl);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mIsOpenPayApp) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
