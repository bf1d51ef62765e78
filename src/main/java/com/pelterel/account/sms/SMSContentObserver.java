/*
 * Forwards content-change notifications to one listener held in a static field. Every instance
 * calls that same listener, and setListener affects all of them.
 */
package com.pelterel.account.sms;

import android.database.ContentObserver;
import android.os.Handler;

import com.pelterel.account.util.JLog;

public class SMSContentObserver extends ContentObserver {
    private static SMSReceiverListener listener;

    public interface SMSReceiverListener {
        void onSmsReceiverListener();
    }

    public SMSContentObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        JLog.info("SMSContentObserver onChange, listener is " + listener);
        // Nothing is forwarded while no listener is set, so passing null to setListener turns
        // forwarding off.
        if (listener != null) {
            listener.onSmsReceiverListener();
        }
    }

    public static void setListener(SMSReceiverListener smsListener) {
        listener = smsListener;
    }

}
