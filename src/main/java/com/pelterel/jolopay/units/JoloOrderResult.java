package com.pelterel.jolopay.units;

/**
 * 支付结果: 后台签过名的订单串、签名、G宝余额、后台提示语及提示方式
 */
public class JoloOrderResult {
	private String orderResult;
	private String orderResultSign;
	private int gBao;
	private String successRespMsg;
	/** 1: 对话框提示; 其它: toast 提示 */
	private byte tipType;

	public JoloOrderResult(String orderResult, String orderResultSign, int gBao, String successRespMsg, byte tipType) {
		this.orderResult = orderResult;
		this.orderResultSign = orderResultSign;
		this.gBao = gBao;
		this.successRespMsg = successRespMsg;
		this.tipType = tipType;
	}

	public String getOrderResult() {
		return orderResult;
	}

	public String getOrderRusultSign() {
		return orderResultSign;
	}

	public int getGBao() {
		return gBao;
	}

	public String getSuccessRespMsg() {
		return successRespMsg;
	}

	public byte getTipType() {
		return tipType;
	}
}
