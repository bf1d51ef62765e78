package com.zennolio.gamesdk.utils;

import android.app.Activity;

import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

/**
 * 银联支付:用交易流水号tn拉起银联支付控件,mode "00"为正式环境
 */
public class UnionpayUtils {

    public static void pay(Activity activity, String tn, String mode) {
        UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, tn, mode);
    }
}
