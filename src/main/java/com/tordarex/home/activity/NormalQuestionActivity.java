package com.tordarex.home.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelterel.account.constants.Constants;
import com.pelterel.account.util.ResourceUtil;
import com.pelterel.jolopay.JoloPay;
import com.pelterel.jolopay.utils.CommonPreferences;
import com.tordarex.home.ui.widget.DronwStateBarUtil;

/**
 * 常见问题：网页地址来自SDK配置
 */
public class NormalQuestionActivity extends Activity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutResIDByName(this, "activity_normal_question"));
        DronwStateBarUtil.setDronwStateBar(this);
        WebView questionWB = (WebView) findViewById(ResourceUtil.getIdResIDByName(this, "normal_question_wb"));
        questionWB.getSettings().setJavaScriptEnabled(true);
        questionWB.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        String url = (String) CommonPreferences.getData(this, JoloPay.SP_CP_FILE_NAME,
                "SP_CP_QUESTION_URL_KEY", Constants.NORMAL_QUESTION_URL);
        questionWB.loadUrl(url);
    }

    public void onBack(View view) {
        finish();
    }
}
