package com.tordarex.home.ui.widget.richtext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 把HTML显示到TextView上，&lt;img&gt;用Glide加载
 * 用法：RichText.from(html).autoFix(true).async(true).fix(callback).error(resId).into(textView)
 */
public class RichText {
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final String source;
	private boolean autoFix;
	private boolean async;
	private ImageFixCallback fixCallback;
	private int errorImage;

	private RichText(String source) {
		this.source = source == null ? "" : source;
	}

	public static RichText from(String source) {
		return new RichText(source);
	}

	/** 图片默认按文本框宽度等比缩放 */
	public RichText autoFix(boolean autoFix) {
		this.autoFix = autoFix;
		return this;
	}

	/** 在子线程解析HTML */
	public RichText async(boolean async) {
		this.async = async;
		return this;
	}

	public RichText fix(ImageFixCallback callback) {
		this.fixCallback = callback;
		return this;
	}

	/** 图片加载失败时显示的图 */
	public RichText error(int errorImage) {
		this.errorImage = errorImage;
		return this;
	}

	public void into(final TextView textView) {
		if (async) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					final Spanned text = parse(textView);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							textView.setText(text);
						}
					});
				}
			}).start();
		} else {
			textView.setText(parse(textView));
		}
	}

	private Spanned parse(final TextView textView) {
		return Html.fromHtml(source, new Html.ImageGetter() {
			@Override
			public Drawable getDrawable(String src) {
				final ImageHolder holder = new ImageHolder(src);
				holder.setAutoFix(autoFix);
				if (fixCallback != null) {
					fixCallback.onFix(holder, false);
				}
				final HolderDrawable drawable = new HolderDrawable();
				drawable.setBounds(0, 0, holder.getWidth(), holder.getHeight());
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						load(textView, holder, drawable);
					}
				});
				return drawable;
			}
		}, null);
	}

	private void load(final TextView textView, final ImageHolder holder, final HolderDrawable drawable) {
		BitmapRequestBuilder<String, Bitmap> request = Glide.with(textView.getContext().getApplicationContext())
				.load(holder.getSource()).asBitmap();
		if (errorImage != 0) {
			request = request.error(errorImage);
		}
		request.into(new SimpleTarget<Bitmap>() {
			@Override
			public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
				if (holder.getWidth() <= 0 || holder.getHeight() <= 0) {
					holder.setWidth(bitmap.getWidth());
					holder.setHeight(bitmap.getHeight());
				}
				if (fixCallback != null) {
					fixCallback.onFix(holder, true);
				}
				show(textView, holder, drawable, new BitmapDrawable(textView.getResources(), bitmap));
			}

			@Override
			public void onLoadFailed(Exception e, Drawable errorDrawable) {
				if (errorDrawable != null) {
					holder.setWidth(errorDrawable.getIntrinsicWidth());
					holder.setHeight(errorDrawable.getIntrinsicHeight());
					show(textView, holder, drawable, errorDrawable);
				}
			}
		});
	}

	private void show(TextView textView, ImageHolder holder, HolderDrawable drawable, Drawable image) {
		int width = holder.getWidth();
		int height = holder.getHeight();
		int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
		if (holder.isAutoFix() && maxWidth > 0 && width > 0) {
			height = height * maxWidth / width;
			width = maxWidth;
		}
		image.setBounds(0, 0, width, height);
		drawable.setBounds(0, 0, width, height);
		drawable.image = image;
		// 重新设置文字，按图片的新大小排版
		textView.setText(textView.getText());
	}

	/** 先占位，图片加载好后画图片 */
	private static class HolderDrawable extends Drawable {
		private Drawable image;

		@Override
		public void draw(Canvas canvas) {
			if (image != null) {
				image.draw(canvas);
			}
		}

		@Override
		public void setAlpha(int alpha) {
		}

		@Override
		public void setColorFilter(ColorFilter colorFilter) {
		}

		@Override
		public int getOpacity() {
			return PixelFormat.TRANSLUCENT;
		}
	}
}
