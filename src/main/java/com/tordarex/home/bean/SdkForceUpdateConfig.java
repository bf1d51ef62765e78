package com.tordarex.home.bean;

import com.pelterel.account.net.AbstractNetData;
import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

/**
 * 游戏最新版本的更新配置
 */
public class SdkForceUpdateConfig extends AbstractNetData {
	@TLVAttribute(tag = 20310901, charset = "UTF-8")
	private String gameName;
	// 最新版本号(versionCode)
	@TLVAttribute(tag = 20310902, charset = "UTF-8")
	private Integer gameVersionInt;
	@TLVAttribute(tag = 20310903, charset = "UTF-8")
	private String gameSize;
	@TLVAttribute(tag = 20310904, charset = "UTF-8")
	private String downloadUrl;
	// 更新框的内容
	@TLVAttribute(tag = 20310905, charset = "UTF-8")
	private String tooltip;
	// 通知栏的内容
	@TLVAttribute(tag = 20310906, charset = "UTF-8")
	private String notificationMessage;

	public String getGameName() {
		return gameName;
	}

	public Integer getGameVersionInt() {
		return gameVersionInt;
	}

	public String getGameSize() {
		return gameSize;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getTooltip() {
		return tooltip;
	}

	public String getNotificationMessage() {
		return notificationMessage;
	}
}
