package com.tordarex.home.bean;

import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;

/**
 * 一条用户消息；已读、已删除存在本地数据库，选中只用于界面
 */
public class UserMsg {
	@TLVAttribute(tag = 20311101, charset = "UTF-8")
	private Long msgId;
	@TLVAttribute(tag = 20311102, charset = "UTF-8")
	private String msgTitle;
	@TLVAttribute(tag = 20311103, charset = "UTF-8")
	private String msgContent;
	// 显示用的消息时间
	@TLVAttribute(tag = 20311104, charset = "UTF-8")
	private String msgTimeNick;

	private boolean read;
	private boolean delete;
	private boolean checked;

	public Long getMsgId() {
		return msgId;
	}

	public void setMsgId(Long msgId) {
		this.msgId = msgId;
	}

	public String getMsgTitle() {
		return msgTitle;
	}

	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	}

	public String getMsgCntent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public String getMsgTimeNick() {
		return msgTimeNick;
	}

	public void setMsgTimeNick(String msgTimeNick) {
		this.msgTimeNick = msgTimeNick;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public boolean isDelete() {
		return delete;
	}

	public void setDelete(boolean delete) {
		this.delete = delete;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
