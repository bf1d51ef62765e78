package com.tordarex.home.bean.resp;

import com.pelterel.fd.codec.bean.BaseResp;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;
import com.tordarex.home.bean.SdkConfig;

public class GetSdkConfigResp extends BaseResp {
	@TLVAttribute(tag = 20314601, charset = "UTF-8")
	private SdkConfig sdkConfig;
	public SdkConfig getSdkConfig() {
		return sdkConfig;
	}
}
