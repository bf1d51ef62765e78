/*
 * Delivers callback messages on the thread that created the listener, whenever that thread has a
 * Looper. Otherwise they go straight to the subclass's handleMessage on the calling thread.
 */
package com.zennolio.gamesdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class XxCallBackBaseListener {

	private Handler mHandler;

	private static final String TAG = "TwCallBackBaseListener";

	public XxCallBackBaseListener() {
		final Looper looper = Looper.myLooper();
		if (looper != null) {
			// The no-argument Handler binds to the current thread's Looper, which is why it is
			// built only when one exists.
			this.mHandler = new Handler() {
				@Override
				public void handleMessage(final Message msg) {
					XxCallBackBaseListener.this.handleMessage(msg);
				}
			};
		}
	}

	public abstract void handleMessage(final Message msg);

	public void sendEmptyMessage(final int messgeCode) {
		// The obtained message is used only on the direct-call path, and the Handler path sends
		// the code alone.
		final Message message = Message.obtain();
		message.what = messgeCode;
		if (this.mHandler != null)
			this.mHandler.sendEmptyMessage(messgeCode);
		else {
			handleMessage(message);
		}
	}

	public void sendMessage(final Message message) {
		if (this.mHandler != null) {
			this.mHandler.sendMessage(message);
		} else {
			handleMessage(message);
		}
	}
}
