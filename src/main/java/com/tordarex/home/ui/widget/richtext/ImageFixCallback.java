package com.tordarex.home.ui.widget.richtext;

/**
 * 图片显示前调整大小：imageReady 为 false 时图片尚未加载，为 true 时已加载
 */
public interface ImageFixCallback {
	void onFix(ImageHolder holder, boolean imageReady);
}
