package com.zennolio.gamesdk.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennolio.gamesdk.statistics.util.ToastUtils;

/**
 * 网页支付页面: 打开 "pay_url" 的支付网页, 网页跳转到支付应用(weixin://, alipays:// 等)时交给系统打开,
 * 从支付应用回来后关闭, 由 XxPayDialog 在 onActivityResult 中查询支付结果
 */
public class XxWebReActivity extends XxCommonWebActivity {

    private boolean mIsOpenPayApp = false;

    @Override
    protected WebViewClient createWebViewClient() {
        return new WebViewClient() {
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
        };
    }

    @Override
    protected String getUrl() {
        Log.i("xinxin", "XxWebReActivity pay type : " + getIntent().getStringExtra("bg"));
        return getIntent().getStringExtra("pay_url");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mIsOpenPayApp) {
            finish();
        }
    }
}
