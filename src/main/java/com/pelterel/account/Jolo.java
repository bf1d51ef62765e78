package com.pelterel.account;

import android.content.Intent;

/**
 * 帐号结果的回调，由 TordaRex.initCallBack 设置
 */
public class Jolo {

	public static onAccountResult accountListener;

	public interface onAccountResult {
		/**
		 * @param resultCode Activity.RESULT_OK 为登录/注册成功
		 * @param data 用户信息，键见 TordaRex.USER_ID 等
		 */
		void onAccount(int resultCode, Intent data);
	}
}
