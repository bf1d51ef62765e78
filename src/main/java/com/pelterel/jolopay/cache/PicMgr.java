package com.pelterel.jolopay.cache;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 网络图片的加载与缓存(由 Glide 完成)
 */
public class PicMgr {
	private static PicMgr instance;
	private final Context context;

	private PicMgr(Context context) {
		this.context = context;
	}

	public static synchronized PicMgr getInstance(Context context) {
		if (instance == null) {
			instance = new PicMgr(context.getApplicationContext());
		}
		return instance;
	}

	/** 把 url 的图片显示到 imageView; imageView 为 null 时只下载进缓存 */
	public void loadBitmap(ImageView imageView, String url) {
		if (imageView == null) {
			Glide.with(context).load(url).preload();
		} else {
			Glide.with(context).load(url).into(imageView);
		}
	}
}
