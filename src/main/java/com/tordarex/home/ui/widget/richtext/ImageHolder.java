package com.tordarex.home.ui.widget.richtext;

/**
 * 富文本中一张图片的地址和显示大小
 */
public class ImageHolder {
	public static final int IMAGE_TYPE_DEFAULT = 0;
	public static final int IMAGE_TYPE_GIF = 1;

	private final String source;
	private int width;
	private int height;
	private boolean autoFix;

	public ImageHolder(String source) {
		this.source = source;
	}

	public String getSource() {
		return source;
	}

	public int getImageType() {
		return source != null && source.toLowerCase().endsWith(".gif") ? IMAGE_TYPE_GIF : IMAGE_TYPE_DEFAULT;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	/** 为 true 时图片按文本框宽度等比缩放 */
	public boolean isAutoFix() {
		return autoFix;
	}

	public void setAutoFix(boolean autoFix) {
		this.autoFix = autoFix;
	}
}
