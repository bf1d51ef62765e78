// Stand-in for ipaynow's WeChat pay screen (outside code that no registry serves): no payment is made, it answers "cancel" (respCode 02).
package com.ipaynow.wechatpay.plugin.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatPayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra("respCode", "02").putExtra("respMsg", "cancel"));
        finish();
    }
}
