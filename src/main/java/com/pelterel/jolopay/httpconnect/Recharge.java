/*
 * Starts recharges on a background thread and reports them through a Handler created on the
 * calling thread. recharge and TicketRecharge share the message codes and the onRecharge listener.
 * In recharge, a 200 reply triggers a balance refresh through GetPayAccount. For ticket purchases
 * it also reloads the usable ticket count through the shared TicketUsableMgr, whose answer reaches
 * ticketCallback. The order id in the reply then decides between onSuccess and onNetError. The
 * last order is kept in the static orderBean for the balance request.
 */
package com.pelterel.jolopay.httpconnect;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelterel.account.net.AbstractNetData;
import com.pelterel.account.ui.datamgr.DataManagerCallBack;
import com.pelterel.jolopay.bean.RechargeResp;
import com.pelterel.jolopay.units.OrderBean;
import com.tordarex.home.bean.TicketNumberData;
import com.tordarex.home.bean.resp.BuyGameTicketResp;
import com.tordarex.home.datamgr.TicketUsableMgr;
import com.tordarex.home.utils.SaveDataBeanMgr;

/**
  * 充值
   * @ClassName: Recharge
  */
public class Recharge {
	private static final String TAG = "Recharge";
	private static final int RECHARGE_BEGIN = 1000;
	private static final int RECHARGE_FAIL = 1001;
	private static final int RECHARGE_NET_ERROR = 1002;
	private static final int RECHARGE_SUCCESS = 1003;
	/**
	 * Overwritten by each recharge call that passes the null checks; TicketRecharge does not touch
	 * it.
	 */
	static OrderBean orderBean;
	/**
	 * Created on the first successful ticket purchase and reused after that, always reporting to
	 * ticketCallback.
	 */
	public static TicketUsableMgr ticketUsableMgr;
	private static OnTicketBuy onTicketBuy;
	/**
	 * 充值
	* @Title: recharge 
	 */
	public static void recharge(final OrderBean order, final String payChannel, final String orderString, final String cardNo, final String cardPwd, final int amount, final onRecharge listener,final boolean isTicket){
		// A null order or listener returns without any callback.
		if (order == null || listener == null){
			return;
		}
		orderBean = order;

		final Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what){
				case RECHARGE_BEGIN:
					listener.onStart();
					break;
				case RECHARGE_FAIL:
					// The worker boxes the non-200 response code as an Integer in msg.obj, so this
					// cast matches what it sends.
					int errorCode = (Integer)msg.obj;
					listener.onFail(errorCode);
					break;
				case RECHARGE_NET_ERROR:
					listener.onNetError();
					break;
				case RECHARGE_SUCCESS:
					//购买游戏券后刷新可用游戏券数量
					if(isTicket){
						if(ticketUsableMgr==null){
							ticketUsableMgr = new TicketUsableMgr(ticketCallback);
						}
						ticketUsableMgr.request();
					}	
					//更新余额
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
					RechargeResp rechargeResp = (RechargeResp)msg.obj;
					String jolopayorderid = rechargeResp.getJoloOrderId();
					String alipayOrder = rechargeResp.getOrderString();
					String tn = rechargeResp.getChannelTradeNumber();
					String sign = rechargeResp.getSign();
					// A 200 reply with an empty or missing order id is reported as onNetError
					// rather than onSuccess.
					if(!TextUtils.isEmpty(jolopayorderid) ){
						listener.onSuccess(payChannel, jolopayorderid, alipayOrder, tn, sign);
					}else {
						listener.onNetError();
					}
					
				}
			}
		};

		new Thread(new Runnable() {

			@Override
			public void run() {
				handler.sendEmptyMessage(RECHARGE_BEGIN);
				RechargeResp resp = HttpConnect.recharge(order, payChannel, orderString, cardNo, cardPwd, amount,isTicket);
				if (null != resp){
					// Any non-200 code is forwarded to onFail as a number; a null response becomes
					// onNetError.
					if (resp.getResponseCode() == 200){
						handler.sendMessage(handler.obtainMessage(RECHARGE_SUCCESS, resp));
					} else {
						handler.sendMessage(handler.obtainMessage(RECHARGE_FAIL, resp.getResponseCode()));
					}
				} else {
					handler.sendEmptyMessage(RECHARGE_NET_ERROR);
				}
			}
		}).start();

	}
	/**
	 * 游戏券充值
	* @Title: TicketRecharge 
	 */
	public static void TicketRecharge(final OrderBean order, final String payChannel, final String orderString, final String cardNo, final String cardPwd, final int amount, final onRecharge listener,final String ticketCode){
		// A null order or listener returns without a callback. Unlike recharge, this method does
		// not record the order in orderBean.
		if (order == null || listener == null){
			return;
		}
	

		// This Handler reads a success object as a BuyGameTicketResp. Apart from that it matches
		// recharge, but it has no balance or ticket-count refresh.
		final Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what){
				case RECHARGE_BEGIN:
					listener.onStart();
					break;
				case RECHARGE_FAIL:
					int errorCode = (Integer)msg.obj;
					listener.onFail(errorCode);
					break;
				case RECHARGE_NET_ERROR:
					listener.onNetError();
					break;
				case RECHARGE_SUCCESS:
					BuyGameTicketResp ticketResp = (BuyGameTicketResp)msg.obj;
					String jolopayorderid = ticketResp.getJoloOrderId();
					String alipayOrder = ticketResp.getOrderString();
					String tn = ticketResp.getChannelTradeNumber();
					String sign = ticketResp.getSign();
					if(!TextUtils.isEmpty(jolopayorderid) ){
						listener.onSuccess(payChannel, jolopayorderid, alipayOrder, tn, sign);
					}else {
						listener.onNetError();
					}

				}
			}
		};

		new Thread(new Runnable() {

			@Override
			public void run() {
				handler.sendEmptyMessage(RECHARGE_BEGIN);
				HttpConnect.TicketRecharge(order, payChannel, orderString, cardNo, cardPwd, amount,ticketCode);
			}
		}).start();

	}

	public interface onRecharge{
		public void onStart();

		public void onFail(int errorCode);
		
		public void onNetError();

		public void onSuccess(String payChannel, String joloorderid, String myOrder, String tradeNumber,String sign);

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
	* @Description: 游戏券购买结果回调
	 */
	public interface OnTicketBuy{
		public void onTicketBuySuccess();
	}
	/**
	 * This instance method writes a static field, so the listener is shared by all Recharge
	 * instances and each call replaces it.
	 */
	public void setOnTicketBuyListener(OnTicketBuy mOnTicketBuy){
		onTicketBuy = mOnTicketBuy;
	}
}
