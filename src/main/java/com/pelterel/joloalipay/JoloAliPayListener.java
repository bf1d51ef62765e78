package com.pelterel.joloalipay;

/**
 * 支付宝支付的结果
 */
public interface JoloAliPayListener {
	/** isSuccess: 支付宝回答已支付 */
	void payNotify(boolean isSuccess);
}
