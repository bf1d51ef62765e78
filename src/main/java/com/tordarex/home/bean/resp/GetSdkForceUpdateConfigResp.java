package com.tordarex.home.bean.resp;

import com.pelterel.fd.codec.bean.BaseResp;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;
import com.tordarex.home.bean.SdkForceUpdateConfig;

public class GetSdkForceUpdateConfigResp extends BaseResp {
	@TLVAttribute(tag = 20313501, charset = "UTF-8")
	private SdkForceUpdateConfig sdkForceUpdateConfig;

	public SdkForceUpdateConfig getSdkForceUpdateConfig() {
		return sdkForceUpdateConfig;
	}
}
