/*
 * Turns network results into Handler messages: the inner listener maps result codes 100, 110 and
 * 90030000 to messages posted 200 ms later to this handler. Its final handleMessage runs the
 * subclass hook first and then the callback, if the callback is still held.
 */
package com.pelterel.account.ui.datamgr;

import android.os.Handler;
import android.os.Message;

import com.pelterel.account.net.NetSourceListener;

import java.lang.ref.SoftReference;

public abstract class AbstractDataManager extends Handler {

	/**
	 * Held softly, so the garbage collector can clear the callback; the no-arg constructor leaves
	 * this null, and results then reach only the subclass hook.
	 */
	private SoftReference<DataManagerCallBack> callback = null;
	
	public AbstractDataManager(DataManagerCallBack callback) {
		this.callback = new SoftReference<DataManagerCallBack>(callback);
	}
	
	public AbstractDataManager(){
		
	}

	@Override
	public final void handleMessage(Message msg) {
		handleMessage(msg.what,msg.arg1,msg.arg2,msg.obj);
		
		DataManagerCallBack callBack = getCallBack();
		if(null != callBack){
			callBack.onBack(msg.what,msg.arg1,msg.arg2,msg.obj);
		}
	}
	
	private DataManagerCallBack getCallBack(){
		return null == callback ? null : callback.get();
	}
	
	protected abstract void handleMessage(int what,int arg1,int arg2,Object obj);
	
	public class DataManagerListener<T> implements NetSourceListener<T>{

		@Override
		public final void sendMessage(int what, Object msg) {
			Message message = null;
			// 100: request succeeded, 110: request failed, 90030000: session out of date
			switch(what){
			case 100 : message = onSuccess(what,(T) msg);break;
			case 110 : message = onFailed(what);break;
			case 90030000 : message = onFailed(what);break;
			default : break;
			}
			
			if(null != message){
				// Other codes leave message null and are dropped; the message is handled on this
				// handler's Looper thread.
				sendMessageDelayed(message, 200L);
			}
		}
		
		protected Message onSuccess(int what,T msg){
			return Message.obtain(AbstractDataManager.this,what,msg);
		}
		
		protected Message onFailed(int what){
			return Message.obtain(AbstractDataManager.this,what);
		}
	}
}
