package com.pelterel.account.activity;

import android.webkit.JavascriptInterface;

/**
 * 实名认证网页的 js 接口(userAuthInterface)
 */
public class GetUserAuthValue {

	private GetUserAuthBridge bridge;

	public GetUserAuthValue(GetUserAuthBridge bridge) {
		this.bridge = bridge;
	}

	@JavascriptInterface
	public void setUserAuthValue(String birth, int realnameType, int oversea) {
		bridge.setUserAuthValue(birth, realnameType, oversea);
	}
}
