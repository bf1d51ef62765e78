package com.pelterel.jolopay.httpconnect;

import com.pelterel.account.constants.Constants;
import com.pelterel.account.net.NetSourceTask;
import com.pelterel.fd.codec.bean.BaseResp;
import com.pelterel.fd.codec.bean.tlv.decode.decoders.BeanTLVDecoder;
import com.pelterel.jolopay.bean.CheckOrderResp;
import com.pelterel.jolopay.bean.DirectPayResp;
import com.pelterel.jolopay.bean.GetPayAccountResp;
import com.pelterel.jolopay.bean.GetPayChannelResp;
import com.pelterel.jolopay.bean.PayChannel;
import com.pelterel.jolopay.bean.PayOrderResp;
import com.pelterel.jolopay.bean.PayReq;
import com.pelterel.jolopay.bean.RechargeResp;
import com.pelterel.jolopay.units.OrderBean;
import com.tordarex.home.bean.resp.BuyGameTicketResp;

import java.util.ArrayList;

/**
 * 支付后台的接口, 在调用者的线程里同步请求: 请求 bean 以 TLV 编码 POST, 回复按 TLV 解码; 网络出错时返回 null
 */
public class HttpConnect {

	/** 支付渠道列表; type 1 为直接支付的渠道, null 为充值的渠道 */
	public static ArrayList<PayChannel> getPayChannels(OrderBean order, Integer type) {
		PayReq req = newReq(order);
		req.setPayType(type);
		GetPayChannelResp resp = post(Constants.jolopayURL_public + "getpaychannels", req, GetPayChannelResp.class);
		if (resp == null || resp.getResponseCode() == null || resp.getResponseCode() != 200) {
			return null;
		}
		return resp.getPayChannels();
	}

	/** 查询支付后台订单的支付状态 */
	public static CheckOrderResp checkPayOrder(OrderBean order, String joloOrderId) {
		PayReq req = newReq(order);
		req.setJoloOrderId(joloOrderId);
		return post(Constants.jolopayURL_public + "checkpayorder", req, CheckOrderResp.class);
	}

	/** 用游戏的订单直接支付; 充值卡支付带卡号密码, 游戏券支付带券号 */
	public static DirectPayResp directPay(OrderBean order, String channel, String orderString, String orderSign,
			String cardNo, String cardPwd, int amount, String ticketNumber) {
		PayReq req = newReq(order);
		req.setPayChannelName(channel);
		req.setOrderString(orderString);
		req.setOrderSign(orderSign);
		req.setCardNo(cardNo);
		req.setCardPwd(cardPwd);
		req.setAmount(amount);
		req.setTicketNumber(ticketNumber);
		return post(Constants.jolopayURL_public + "directpay", req, DirectPayResp.class);
	}

	/** 用户的支付账户(G宝余额) */
	public static GetPayAccountResp getAccount(OrderBean order) {
		return post(Constants.jolopayURL_public + "getpayaccount", newReq(order), GetPayAccountResp.class);
	}

	/** 下支付订单 */
	public static PayOrderResp getPayOrder(OrderBean order, String channel, String orderString, String orderSign) {
		PayReq req = newReq(order);
		req.setPayChannelName(channel);
		req.setOrderString(orderString);
		req.setOrderSign(orderSign);
		return post(Constants.jolopayURL_public + "getpayorder", req, PayOrderResp.class);
	}

	/** 充值G宝, 或(isTicket)购买游戏券 */
	public static RechargeResp recharge(OrderBean order, String channel, String orderString, String cardNo,
			String cardPwd, int amount, boolean isTicket) {
		PayReq req = cardReq(order, channel, orderString, cardNo, cardPwd, amount);
		req.setIsTicket((byte) (isTicket ? 1 : 0));
		return post(Constants.RECHARGE_URL + "/recharge", req, RechargeResp.class);
	}

	/** 购买游戏券 ticketCode */
	public static BuyGameTicketResp TicketRecharge(OrderBean order, String channel, String orderString, String cardNo,
			String cardPwd, int amount, String ticketCode) {
		PayReq req = cardReq(order, channel, orderString, cardNo, cardPwd, amount);
		req.setTicketCode(ticketCode);
		return post(Constants.RECHARGE_URL + "/buygameticket", req, BuyGameTicketResp.class);
	}

	/** 充值与买券共用的支付渠道、订单和卡信息 */
	private static PayReq cardReq(OrderBean order, String channel, String orderString, String cardNo, String cardPwd,
			int amount) {
		PayReq req = newReq(order);
		req.setPayChannelName(channel);
		req.setOrderString(orderString);
		req.setCardNo(cardNo);
		req.setCardPwd(cardPwd);
		req.setAmount(amount);
		return req;
	}

	private static PayReq newReq(OrderBean order) {
		PayReq req = new PayReq();
		req.setUsercode(order.usercode);
		req.setSessionid(order.sessionid);
		req.setGameCode(order.gamecode);
		return req;
	}

	private static <Q extends BaseResp> Q post(String url, PayReq req, Class<Q> respClass) {
		final byte[][] body = new byte[1][];
		new NetSourceTask<PayReq, Q>(url, new NetSourceTask.OnReslutListener() {
			@Override
			public void onSucess(byte[] data) {
				body[0] = data;
			}

			@Override
			public void onFailed(BaseResp failResp) {
			}
		}, req).run();
		if (body[0] == null) {
			return null;
		}
		BeanTLVDecoder decoder = new BeanTLVDecoder();
		try {
			return respClass.cast(decoder.decode(body[0].length, body[0],
					decoder.getDecodeContextFactory().createDecodeContext(respClass, null)));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
