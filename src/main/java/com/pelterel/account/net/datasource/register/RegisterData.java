package com.pelterel.account.net.datasource.register;

import com.pelterel.account.beans.UserBean;
import com.pelterel.account.net.AbstractNetData;

public class RegisterData extends AbstractNetData {
	public String smContent;
	public String smsPort;
	/** 快速注册时服务器给出的密码 */
	public String visiblePassword;
	public UserBean user;
	public String gameSignature;
	public String gameSignatureInfo;
	/** 0: 用户名注册, 1: 快速注册, 2: 手机注册 */
	public int registerType;
}
