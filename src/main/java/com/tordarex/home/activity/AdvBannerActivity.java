/*
 * Shows one web page on its own screen. onCreate reads a page address and a title from the
 * launching Intent's extras, applies the layout and the status-bar styling, then hands both to
 * initView. initView sets the title text and loads the address into a JavaScript-enabled WebView
 * that keeps followed links inside itself.
 */
package com.tordarex.home.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pelterel.account.util.ResourceUtil;
import com.tordarex.home.ui.widget.DronwStateBarUtil;

/**
 * 显示广告
 */

public class AdvBannerActivity extends Activity {
    /**
     * These are the extra keys a launcher must put on the Intent. The URL key carries an address
     * that is passed straight to WebView.loadUrl, not page markup.
     */
    protected static final String ADV_BANNER_URL = "advBannerContent";
    protected static final String ADV_BANNER_TITLE = "advBannerTitle";

    private TextView titleTv;
    private WebView bannerContentWb;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutResIDByName(this, "activity_adv_banner"));
        DronwStateBarUtil.setDronwStateBar(this);
        Intent intent = getIntent();
        String content = intent.getStringExtra(ADV_BANNER_URL);//	广告内容
        String title = intent.getStringExtra(ADV_BANNER_TITLE); // 标题
        initView(content,title);
    }



    /**
     * Views are found by resource name at runtime through ResourceUtil, not by generated ids.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initView(String content, String title) {
        titleTv = (TextView) findViewById(ResourceUtil.getIdResIDByName(this,"title_tv"));
        titleTv.setText(title);
        bannerContentWb = (WebView) findViewById(ResourceUtil.getIdResIDByName(this,"banner_content_wb"));
        bannerContentWb.getSettings().setJavaScriptEnabled(true);
        bannerContentWb.loadUrl(content);
        bannerContentWb.setVerticalScrollBarEnabled(false);
        // Loading the URL into the same view and returning true keeps followed links in this
        // WebView instead of handing them to another app.
        bannerContentWb.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * The layout wires this click handler by name, so it must stay public and take a single View.
     */
    public void onBack(View view) {
        finish();
    }
}
