package com.zennolio.gamesdk.pay;

import android.content.Intent;

/**
 * 支付过程回调
 */
public interface XXPayCallback {

    void payWebGetDataCallback(Intent data);

    void paySDKSuccess(String result);

    void paySDKCanecl(String msg);

    void paySDKFail(String msg);

    void payGetOrderInfoFailCallback(String msg);
}
