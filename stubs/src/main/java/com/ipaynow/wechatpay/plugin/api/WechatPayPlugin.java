// Stand-in for ipaynow's WeChat pay plug-in (outside code that no registry serves): starts its pay screen for a result.
package com.ipaynow.wechatpay.plugin.api;

import android.app.Activity;
import android.content.Intent;

public class WechatPayPlugin {
    public static final int REQUEST_CODE = 11;
    private static final WechatPayPlugin INSTANCE = new WechatPayPlugin();
    private Activity callResultActivity;

    public static WechatPayPlugin getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        callResultActivity = activity;
    }

    public WechatPayPlugin setCallResultActivity(Activity activity) {
        callResultActivity = activity;
        return this;
    }

    public void pay(String tn) {
        Intent intent = new Intent(callResultActivity, WechatPayActivity.class);
        intent.putExtra("tn", tn);
        callResultActivity.startActivityForResult(intent, REQUEST_CODE);
    }
}
