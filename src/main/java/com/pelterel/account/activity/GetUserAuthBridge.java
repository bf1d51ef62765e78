package com.pelterel.account.activity;

/**
 * 实名认证网页把认证结果交回页面
 */
public interface GetUserAuthBridge {

	void setUserAuthValue(String birth, int realnameType, int oversea);
}
