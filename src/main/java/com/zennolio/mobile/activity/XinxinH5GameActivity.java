package com.zennolio.mobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.zennolio.game.sdk.XxSDKCallBack;
import com.zennolio.game.sdk.verify.XxUser;
import com.zennolio.gamesdk.XxAPI;
import com.zennolio.gamesdk.XxControlCenter;
import com.zennolio.gamesdk.net.service.BaseService;
import com.zennolio.mobile.handler.WebviewSelectHandler;
import com.zennolio.mobile.webview.H5CacheWebview;
import com.zennolio.mobile.webview.H5X5CacheWebview;
import com.zennolio.mobile.webview.WebViewCacheUtils;
import com.zennolio.mobile.webview.inter.IWebview;
import com.zennolio.mobile.webview.inter.WebViewLoadProcess;

/**
 * H5游戏页面: 承载游戏webview, 并接入SDK的登录、支付、注销和退出
 */
public class XinxinH5GameActivity extends Activity {
    private IWebview mWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebViewCacheUtils.init(this);
        if (WebviewSelectHandler.isX5Webview(this) && WebviewSelectHandler.isX5InitSuccess()) {
            mWebview = new H5X5CacheWebview(this);
        } else {
            mWebview = new H5CacheWebview(this);
        }
        mWebview.setCallback(new WebViewLoadProcess() {
            @Override
            public void onLoadFinish() {
                Log.i("xinxin", "game page loaded");
            }
        });
        setContentView((View) mWebview);

        XxAPI.getInstance().initSDK(this, savedInstanceState, new XxSDKCallBack() {
            @Override
            public void onInitResult(int code) {
                Log.i("xinxin", "onInitResult " + code);
                XxAPI.getInstance().login(XinxinH5GameActivity.this);
            }

            @Override
            public void onLoginResult(XxUser user, boolean success) {
                if (success && user != null) {
                    String params = WebViewCacheUtils.getUrl(user);
                    mWebview.loadwebUrl(BaseService.INGAME + params);
                }
            }

            @Override
            public void onLogoutResult(int code) {
                mWebview.loadBlank();
                XxAPI.getInstance().login(XinxinH5GameActivity.this);
            }

            @Override
            public void onPayResult(int code) {
                mWebview.loadwebUrl("javascript:payResult('" + code + "')");
            }

            @Override
            public void onExitResult(boolean exit) {
                if (exit) {
                    finish();
                }
            }
        });
        XxControlCenter.getInstance().setDeeplink(getIntent());
    }

    @Override
    protected void onStart() {
        super.onStart();
        XxAPI.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        XxAPI.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebview.onWebResume();
        XxAPI.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebview.onWebPause();
        XxAPI.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        XxAPI.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        mWebview.onDestroy();
        XxAPI.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        XxAPI.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        XxAPI.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        XxAPI.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        XxAPI.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        XxAPI.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        XxAPI.getInstance().onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            XxAPI.getInstance().exit(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
