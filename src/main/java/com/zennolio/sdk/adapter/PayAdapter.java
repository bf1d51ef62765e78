package com.zennolio.sdk.adapter;

import android.app.Activity;
import android.util.Log;

import com.zennolio.game.sdk.XXPay;
import com.zennolio.game.sdk.XXPayParams;

public class PayAdapter implements XXPay {
    public PayAdapter(Activity activity) {
        Log.d("channelsdk", "reflect b constronter p");
    }

    public void pay(XXPayParams xxPayParams) {
        Log.i("channelsdk", "tool pay");
        Tsdk.getInstance().paySDK(xxPayParams);
    }

    public boolean isSupportMethod(String method) {
        return true;
    }
}
