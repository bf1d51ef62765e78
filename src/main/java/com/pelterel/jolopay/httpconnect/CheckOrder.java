/*
 * Asks the server for the payment state of one order on a background thread and reports the
 * outcome to a listener through a Handler. checkOrder creates the Handler on the calling thread. A
 * worker thread then posts a start message, calls HttpConnect.checkPayOrder and maps the response
 * code to one of the message codes declared below. The Handler turns each message into one
 * listener callback, so all listener methods run on the caller's looper thread and never on the
 * worker.
 */
package com.pelterel.jolopay.httpconnect;

import android.os.Handler;
import android.os.Message;

import com.pelterel.jolopay.bean.CheckOrderResp;
import com.pelterel.jolopay.units.JoloOrderResult;
import com.pelterel.jolopay.units.OrderBean;

/**
  * 查询订单支付状态
   * @ClassName: CheckOrder
  */
public class CheckOrder {
	/**
	 * These codes only pass between this method's worker and its Handler, so they need only be
	 * distinct from each other.
	 */
	private static final int CHECKORDER_BEGIN = 1000;
	private static final int CHECKORDER_ORDERNOTEXIST = 1001;
	private static final int CHECKORDER_PAYSUCCESS = 1002;
	private static final int CHECKORDER_PAYING = 1003;
	private static final int CHECKORDER_PAYFAIL = 1004;
	private static final int CHECKORDER_NETERROR = 1005;
	
	/**
	* 查询订单状态
	* @Title: checkOrder 
	 */
	public static void checkOrder(final OrderBean order, final String orderid, final onCheckOrder listener){
		// A null argument returns silently, so the listener receives no callback at all, not even
		// onStart.
		if (order == null || orderid == null || listener == null){
			return;
		}
		
		// The no-argument Handler binds to the looper of the calling thread, so checkOrder must be
		// called from a thread that has one, such as the main thread.
		final Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what){
				case CHECKORDER_BEGIN:
					listener.onStart();
					break;
				case CHECKORDER_ORDERNOTEXIST:
					listener.onOrderNotExits();
					break;
				case CHECKORDER_PAYSUCCESS:
					JoloOrderResult successAliOrder = (JoloOrderResult) msg.obj;
					listener.onSuccess(successAliOrder);
					break;
				case CHECKORDER_PAYING:
					listener.onPaying();
					break;
				case CHECKORDER_PAYFAIL:
					JoloOrderResult failAliOrder = (JoloOrderResult) msg.obj;
					listener.onFail(failAliOrder);
					break;
				case CHECKORDER_NETERROR:
					listener.onNetError();
					break;
				}
			}
		};
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				handler.sendEmptyMessage(CHECKORDER_BEGIN);
				CheckOrderResp resp = HttpConnect.checkPayOrder(order, orderid);
				if (null != resp){
					// The result is built before the code is checked so the paid and failed
					// branches can share it; the other branches do not pass it on.
					JoloOrderResult jOrderResult = new JoloOrderResult(
							resp.getOrderString(), resp.getSign(), resp.getBalance(), resp.getResponseMsg(), resp.getTipType());
					
					// Code 200 goes to onSuccess, 90110001 to onOrderNotExits, 90110002 to
					// onPaying and 90110003 to onFail; any other code is reported as onNetError,
					// the same as a null response.
					if (resp.getResponseCode() == 200){
						Message msg = handler.obtainMessage(CHECKORDER_PAYSUCCESS, jOrderResult);
						handler.sendMessage(msg);
					} else if (resp.getResponseCode() == 90110001){
						handler.sendEmptyMessage(CHECKORDER_ORDERNOTEXIST);
					} else if (resp.getResponseCode() == 90110002){
						handler.sendEmptyMessage(CHECKORDER_PAYING);
					} else if (resp.getResponseCode() == 90110003){
						Message msg = handler.obtainMessage(CHECKORDER_PAYFAIL, jOrderResult);
						handler.sendMessage(msg);
					} else {
						handler.sendEmptyMessage(CHECKORDER_NETERROR);
					}
				} else {
					handler.sendEmptyMessage(CHECKORDER_NETERROR);
				}
			}
		}).start();
	}
	
	public interface onCheckOrder{
		public void onStart();
		public void onOrderNotExits();
		public void onSuccess(JoloOrderResult joloOrderResult);
		public void onPaying();
		public void onFail(JoloOrderResult joloOrderResult);
		public void onNetError();
	}
}
