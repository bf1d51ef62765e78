package com.tordarex.home.bean;

import com.pelterel.account.net.AbstractNetData;

import java.util.List;

/**
 * 服务器下发的新消息
 */
public class UserMsgData extends AbstractNetData {
	public List<UserMsg> msgList;
}
