package com.tordarex.home.bean;

import com.pelterel.account.net.AbstractNetData;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

/**
 * SDK配置：商家资料、协议与问题页地址、悬浮球图标
 */
public class SdkConfig extends AbstractNetData {
	@TLVAttribute(tag = 20310801, charset = "UTF-8")
	private String markName;
	@TLVAttribute(tag = 20310802, charset = "UTF-8")
	private String markImgUrl;
	@TLVAttribute(tag = 20310803, charset = "UTF-8")
	private String useProtocolUrl;
	@TLVAttribute(tag = 20310804, charset = "UTF-8")
	private String questionUrl;
	@TLVAttribute(tag = 20310805, charset = "UTF-8")
	private String floatImgLightUrl;
	@TLVAttribute(tag = 20310806, charset = "UTF-8")
	private String floatImgDarkUrl;
	@TLVAttribute(tag = 20310807, charset = "UTF-8")
	private String floatImgLeftUrl;
	@TLVAttribute(tag = 20310808, charset = "UTF-8")
	private String floatImgRightUrl;
	// 是否显示APK下载
	@TLVAttribute(tag = 20310809, charset = "UTF-8")
	private Byte apkDownloadValid;

	public String getMarkName() {
		return markName;
	}

	public String getMarkImgUrl() {
		return markImgUrl;
	}

	public String getUseProtocolUrl() {
		return useProtocolUrl;
	}

	public String getQuestionUrl() {
		return questionUrl;
	}

	public String getFloatImgLightUrl() {
		return floatImgLightUrl;
	}

	public String getFloatImgDarkUrl() {
		return floatImgDarkUrl;
	}

	public String getFloatImgLeftUrl() {
		return floatImgLeftUrl;
	}

	public String getFloatImgRightUrl() {
		return floatImgRightUrl;
	}

	public Byte getApkDownloadValid() {
		return apkDownloadValid;
	}
}
