package com.pelterel.account.net;

public interface NetSourceListener<T> {

	/**
	 * @param what 100: 请求成功, 110: 请求失败, 90030000: 会话过期
	 * @param msg 成功时为数据, 失败时为错误信息
	 */
	void sendMessage(int what, Object msg);
}
