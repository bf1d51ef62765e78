package com.pelterel.account.net;

/**
 * 网络请求结果的基类，带服务器的响应码和响应信息
 */
public class AbstractNetData {
	public int reponseCode;
	public String responseMsg;
}
