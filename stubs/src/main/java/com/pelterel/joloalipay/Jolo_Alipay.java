// Stand-in for the Jolo Alipay wrapper over the Alipay SDK (outside code that no registry serves): makes no payment, answers "not paid".
package com.pelterel.joloalipay;

import android.app.Activity;

public class Jolo_Alipay {
    private final JoloAliPayListener listener;

    public Jolo_Alipay(Activity activity, JoloAliPayListener listener, boolean isSandbox) {
        this.listener = listener;
    }

    public void pay(String orderInfo) {
        listener.payNotify(false);
    }
}
