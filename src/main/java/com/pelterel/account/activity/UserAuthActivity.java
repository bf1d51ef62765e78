/*
 * Shows a real-name verification web page for the user name passed in the intent and returns what
 * the page reports as the activity result. onCreate reads AUTH_USERNAME_KEY and calls initWebView,
 * which creates the Handler, loads the page with JoloAccoutUtil's HTTP headers and registers a
 * GetUserAuthValue bridge as userAuthInterface. The page calls back into setUserAuthValue, which
 * posts to that Handler to build the result intent.
 */
package com.pelterel.account.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelterel.account.actionBar.ActionBarActivity;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.account.util.ResourceUtil;

public class UserAuthActivity extends ActionBarActivity implements
        GetUserAuthBridge {

    public static final String AUTH_USERNAME_KEY = "AUTH_USERNAME_KEY";

    /**
     * Extra keys under which setUserAuthValue returns the verification type, the birth value and
     * the oversea flag.
     */
    public static String USER_AUTH_TYPE = "user_auth_type";
    public static String USER_AUTH_BIRTH = "user_auth_birth";
    public static String USER_AUTH_OVERSEA = "user_auth_oversea";

    private String userName;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutResIDByName(getApplication(),
                "activity_user_auth"));
        this.webView = (WebView) findViewById(ResourceUtil.getIdResIDByName(
                this, "webview"));
        super.setAcitityTitle("实名制认证");
        userName = getIntent().getStringExtra(AUTH_USERNAME_KEY);
        initWebView();
    }

    /**
     * Created before the page is loaded, so it already exists when the JavaScript bridge calls
     * setUserAuthValue.
     */
    private Handler mHandler;

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mHandler = new Handler();
        // The user name is appended unchanged to the query string; a missing extra is concatenated
        // as the text null.
        webView.loadUrl("https://m.service.example/getrealnameauth.html?username=" + userName, JoloAccoutUtil.getHttpHeader());
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        // JavaScript must be on for the page to reach the userAuthInterface bridge.
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webView.addJavascriptInterface(new GetUserAuthValue(this),
                "userAuthInterface");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    public void setUserAuthValue(final String birth, final int realnameType,
                                 final int oversea) {

        // WebView bridge calls arrive off the main thread, so the result is set from a posted
        // Runnable; the activity is not finished here, so the caller receives the result only once
        // the user leaves the screen.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent resultIntent = new Intent();
                resultIntent.putExtra(USER_AUTH_TYPE, realnameType);
                Log.e("setValue", realnameType + birth + oversea);
                resultIntent.putExtra(USER_AUTH_BIRTH, birth);
                resultIntent.putExtra(USER_AUTH_OVERSEA, oversea);
                UserAuthActivity.this.setResult(Activity.RESULT_OK,
                        resultIntent);
                Log.e("setUserAuthValue", "回调了setUserAuthValue");

            }
        });

    }
}
