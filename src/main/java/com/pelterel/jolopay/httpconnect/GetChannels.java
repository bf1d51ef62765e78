/*
 * Returns the payment channels cached in preferences at once and, when an order and a listener are
 * given, refreshes them from the server on a background thread. The Handler is bound to the
 * caller's looper. It saves a fresh list back to preferences before handing it to onSuccess, so
 * the next call returns the new list. onStart is sent only when the cache was null or empty.
 */
package com.pelterel.jolopay.httpconnect;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pelterel.jolopay.JoloRechargeActivity;
import com.pelterel.jolopay.bean.PayChannel;
import com.pelterel.jolopay.units.OrderBean;
import com.pelterel.jolopay.utils.CommonPreferences;

import java.util.ArrayList;

/**
  * 支付列表
   * @ClassName: GetChannels
  */
public class GetChannels {
	public static final String TAG = "GetChannels";
	
	private static final int GETCHANNELS_BEGIN = 1000;
	private static final int GETCHANNELS_SUCCESS = 1001;
	private static final int GETCHANNELS_FAIL = 1002;
	
	/**
	 * 获取支付渠道列表，先返回本地缓存的渠道，再异步从服务器刷新
	* @Title: getPayChannels 
	 */
	public static ArrayList<PayChannel> getPayChannels(final OrderBean order, final Context ctx, final OnGetChannels listener){
		final ArrayList<PayChannel> lastchannels = CommonPreferences.getPayChannels(ctx);
		
		if (order != null && listener != null){
			final Handler handler = new Handler(){
				@SuppressWarnings("unchecked")
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what){
					case GETCHANNELS_BEGIN:
						listener.onStart();
						break;
					case GETCHANNELS_FAIL:
						listener.onFail();
						break;
					case GETCHANNELS_SUCCESS:
						ArrayList<PayChannel> channels = (ArrayList<PayChannel>) msg.obj;
						CommonPreferences.savePayChannels(ctx, channels);
						listener.onSuccess(channels);
						break;
					}
				}
			};
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					if (lastchannels == null || 0 == lastchannels.size()){
						handler.sendEmptyMessage(GETCHANNELS_BEGIN);
					}
					
					// The type sent is null when the context is the recharge activity and 1 for
					// any other context.
					Integer type = null;
					if (ctx instanceof JoloRechargeActivity){
						type = null;
					} else {
						type = 1;
					}
					ArrayList<PayChannel> channels = HttpConnect.getPayChannels(order, type);
					
					if (null != channels){
						// Only a non-null list counts as success; a null list from the server is
						// reported as onFail and leaves the cache unchanged.
						handler.sendMessage(handler.obtainMessage(GETCHANNELS_SUCCESS, channels));
					} else {
						handler.sendEmptyMessage(GETCHANNELS_FAIL);
					}
				}
			}).start();
		}
	
		
		// This value is returned before the refresh finishes. It may be null or empty when nothing
		// is cached, and a null order or listener skips the refresh entirely.
		return lastchannels;
	}
	
	public interface OnGetChannels{
		public void onStart();
		
		public void onSuccess(ArrayList<PayChannel> channels);
		
		public void onFail();
	}
}
