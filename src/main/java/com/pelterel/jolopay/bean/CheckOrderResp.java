package com.pelterel.jolopay.bean;

import com.pelterel.fd.codec.bean.BaseResp;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

/**
 * 查询订单的回复: 200 已支付, 90110001 订单不存在, 90110002 支付中, 90110003 支付失败
 */
public class CheckOrderResp extends BaseResp {
	// 后台签名的支付结果订单串及其签名, 交还给游戏
	@TLVAttribute(tag = 20400102, charset = "UTF-8")
	private String orderString;
	@TLVAttribute(tag = 20400103, charset = "UTF-8")
	private String sign;
	// G宝余额(分)
	@TLVAttribute(tag = 20400105)
	private Integer balance;
	// 提示方式: 1 对话框
	@TLVAttribute(tag = 20400106)
	private Byte tipType;

	public String getOrderString() {
		return orderString;
	}

	public String getSign() {
		return sign;
	}

	public Integer getBalance() {
		return balance;
	}

	public Byte getTipType() {
		return tipType;
	}
}
