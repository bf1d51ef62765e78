package com.pelterel.jolopay.bean;

import com.pelterel.fd.codec.bean.BaseResp;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

import java.util.ArrayList;

public class GetPayChannelResp extends BaseResp {
	@TLVAttribute(tag = 20400108)
	private ArrayList<PayChannel> payChannels;

	public ArrayList<PayChannel> getPayChannels() {
		return payChannels;
	}
}
