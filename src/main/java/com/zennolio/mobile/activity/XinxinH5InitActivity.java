package com.zennolio.mobile.activity;

import android.app.Activity;
import android.os.Bundle;

import com.zennolio.mobile.webview.X5Handler;

/**
 * 启动页之后的初始化页面: 初始化X5内核后打开游戏页面
 */
public class XinxinH5InitActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        X5Handler.initQbSdk(getApplication(), this);
    }
}
