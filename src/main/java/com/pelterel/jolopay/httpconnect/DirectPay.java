/*
 * Sends a direct payment for an order on a background thread and reports the result to a listener
 * through a Handler created on the calling thread. On a 200 reply the Handler starts a balance
 * refresh through GetPayAccount. When a ticket number was chosen, it also asks the shared
 * TicketUsableMgr to reload the usable ticket count, and the reply reaches ticketCallback, which
 * stores it in SaveDataBeanMgr. The order is kept in the static orderBean so the Handler can reuse
 * it for the balance request, and each later call overwrites it.
 */
package com.pelterel.jolopay.httpconnect;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelterel.account.net.AbstractNetData;
import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.pelterel.jolopay.bean.DirectPayResp;
import com.pelterel.jolopay.units.OrderBean;
import com.tordarex.home.bean.TicketNumberData;
import com.tordarex.home.datamgr.TicketUsableMgr;
import com.tordarex.home.utils.SaveDataBeanMgr;

/**
  * 直接支付
   * @ClassName: DirectPay
  */
public class DirectPay {
	private static final int DIRECTPAY_BEGIN = 1000;
	private static final int DIRECTPAY_FAIL = 1001;
	private static final int DIRECTPAY_NET_ERROR = 1002;
	private static final int DIRECTPAY_SUCCESS = 1003;
	/**
	 * Shared by all calls; holds the order from the most recent directPay call that passed the
	 * argument checks.
	 */
	static OrderBean orderBean;
	/**
	 * Created on the first successful payment that used a ticket and reused afterwards, so every
	 * reload reports to ticketCallback.
	 */
	public static TicketUsableMgr ticketUsableMgr;
	private static OnTicketPay onTicketPay;
	public static void directPay(final OrderBean order, final String channel, final String joloorderString, final String joloorderSign, final String cardNo, final String cardPwd, final int amount, final onDirectPay listener,final String selectTicketNum){

		
		// A null order or listener, or an empty or null order string or sign, returns with no
		// callback.
		if (order == null || listener == null || TextUtils.isEmpty(joloorderString) || TextUtils.isEmpty(joloorderSign)){
			
			return;
		}
		orderBean = order;
		
		final Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {

				
				switch(msg.what){
				case DIRECTPAY_BEGIN:
					listener.onStart();
					break;
	
				// A non-200 reply carries the whole response object, so the listener receives both
				// the server code and its message.
				case DIRECTPAY_FAIL:
					DirectPayResp payResp = (DirectPayResp)msg.obj;
					int errorcode = payResp.getResponseCode();
					String errorMsg = payResp.getResponseMsg();
					listener.onFail(errorcode,errorMsg);
					break;
				case DIRECTPAY_NET_ERROR:
					listener.onNetError();
					break;
				case DIRECTPAY_SUCCESS:
					//更新账户余额
					GetPayAccount.getPayAccount(orderBean, new GetPayAccount.onGetPayAccount() {
						
						@Override
						public void onSuccess(int gbao) {
							SaveDataBeanMgr.getInstance().setNewGbao(gbao);
						}
						
						@Override
						public void onStart() {
							
						}
						
						@Override
						public void onFail() {
							
						}
					});
					// A null ticket number means no ticket was used, so the stored ticket count is
					// left as it is.
					if (selectTicketNum != null){
						if(ticketUsableMgr == null){
							ticketUsableMgr = new TicketUsableMgr(ticketCallback);
						}
						ticketUsableMgr.request();
					}
					
					DirectPayResp directPayResp = (DirectPayResp)msg.obj;
					String jolopayorderid = directPayResp.getJoloOrderId();
					String alipayOrder = directPayResp.getOrderString();
					String tn = directPayResp.getChannelTradeNumber();
					String sign = directPayResp.getSign();
					// A 200 reply without an order id is reported to the listener as a network
					// error, not as a success.
					if(!TextUtils.isEmpty(jolopayorderid)){
						listener.onSuccess(channel, jolopayorderid, alipayOrder, tn, sign);
					}else {
						listener.onNetError();
					}
	
				}
			}
		};
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				handler.sendEmptyMessage(DIRECTPAY_BEGIN);
				
				DirectPayResp resp = HttpConnect.directPay(order, channel, joloorderString, joloorderSign, cardNo, cardPwd, amount, selectTicketNum);
				
				if (null != resp){
					// Only code 200 counts as success and every other code goes to onFail; a null
					// response goes to onNetError.
					if (resp.getResponseCode() == 200){	
						handler.sendMessage(handler.obtainMessage(DIRECTPAY_SUCCESS, resp));
					
					} else {
						handler.sendMessage(handler.obtainMessage(DIRECTPAY_FAIL, resp));
					} 
				} else {
					handler.sendEmptyMessage(DIRECTPAY_NET_ERROR);
				}
			}
		}).start();
	}
	
	
	public interface onDirectPay{
		public void onStart();
		public void onFail(int errorCode,String errorMsg);
		public void onNetError();
		public void onSuccess(String payChannel, String joloorderid, String myOrder, String tradeNumber, String sign);
	}
	
	/**
	 * Only command 100 that carries a network data object updates the stored usable ticket total;
	 * any other reply is ignored.
	 */
	public static DataManagerCallBack ticketCallback = new DataManagerCallBack() {
		
		@Override
		public void onBack(int commend, int requestId, int errorcode, Object obj) {
			
			if(commend==100){
				if(obj instanceof AbstractNetData){
						TicketNumberData data = (TicketNumberData)obj;
						SaveDataBeanMgr.getInstance().mAbleTicketTotal = data.totalNumber;
						
				}
			}
		}
	};
	
	
	/**
	* @Description: 游戏券支付结果回调
	 */
	public interface OnTicketPay{
		public void onTicketPaySuccess();
	}
	/**
	 * This instance method writes a static field, so one listener is shared by all DirectPay
	 * instances and each call replaces it.
	 */
	public void setOnTicketPayListener(OnTicketPay mOnTicketPay){
		onTicketPay = mOnTicketPay;
	}
}
