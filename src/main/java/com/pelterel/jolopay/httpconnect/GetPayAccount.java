/*
 * Fetches the user's pay account on a background thread and passes its balance to the listener
 * through a Handler created on the calling thread. On success the balance is also written to
 * SaveDataBeanMgr after the listener has run.
 */
package com.pelterel.jolopay.httpconnect;

import android.os.Handler;
import android.os.Message;

import com.pelterel.jolopay.bean.GetPayAccountResp;
import com.pelterel.jolopay.bean.PayAccount;
import com.pelterel.jolopay.units.OrderBean;
import com.pelterel.jolopay.utils.SLog;
import com.tordarex.home.utils.SaveDataBeanMgr;

/**
  * 支付账户
   * @ClassName: GetPayAccount
  */
public class GetPayAccount {
	private static final String TAG = "GetPayAccount";
	private static final int GETPAYACCOUNT_BEGIN = 1000;
	private static final int GETPAYACCOUNT_FAIL = 1001;
	private static final int GETPAYACCOUNT_SUCCESS = 1002;
	
	/**
	 * 获取支付账户
	* @Title: getPayAccount 
	 */
	public static void getPayAccount(final OrderBean order, final onGetPayAccount listener){
		// A null order or listener returns without any callback.
		if(order == null || listener == null){
			return;
		}
		
		final Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what){
				case GETPAYACCOUNT_BEGIN:
					listener.onStart();
					break;
				case GETPAYACCOUNT_FAIL:
					listener.onFail();
					break;
				case GETPAYACCOUNT_SUCCESS:
					PayAccount account = (PayAccount) msg.obj;
					listener.onSuccess(account.getBalance());
					
					// This runs after the listener, so a listener that reads SaveDataBeanMgr
					// inside onSuccess still sees the previous balance unless it stores the new
					// one itself.
					SaveDataBeanMgr.getInstance().setNewGbao(account.getBalance());
					break;
				}
			}
		};
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				handler.sendEmptyMessage(GETPAYACCOUNT_BEGIN);
				GetPayAccountResp resp = HttpConnect.getAccount(order);
				// Success needs both a response and code 200; a null response or any other code
				// reports onFail.
				if (null != resp && resp.getResponseCode() == 200){
					PayAccount account = resp.getPayAccount();
					SLog.i(TAG, "account = " + account);
					if (null != account){
						handler.sendMessage(handler.obtainMessage(GETPAYACCOUNT_SUCCESS, account));
					}
				} else {
					handler.sendEmptyMessage(GETPAYACCOUNT_FAIL);
				}
			}
		}).start();
	}
	
	public interface onGetPayAccount{
		public void onStart();
		
		public void onSuccess(int gbao);
		
		public void onFail();
		
	}
}
