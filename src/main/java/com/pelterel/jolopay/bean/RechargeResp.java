package com.pelterel.jolopay.bean;

/**
 * 充值的回复, 字段与直接支付的回复相同
 */
public class RechargeResp extends DirectPayResp {
}
