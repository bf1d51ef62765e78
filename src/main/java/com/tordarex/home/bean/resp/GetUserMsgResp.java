package com.tordarex.home.bean.resp;

import com.pelterel.fd.codec.bean.BaseResp;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;
import com.tordarex.home.bean.UserMsg;
import java.util.List;

public class GetUserMsgResp extends BaseResp {
	@TLVAttribute(tag = 20313801, charset = "UTF-8")
	private List<UserMsg> msgList;
	public List<UserMsg> getMsgList() {
		return msgList;
	}
}
