/*
 * Builds a black top strip in code with a platform logo at the left edge and a close image at the
 * right, both vertically centered. Every constructor runs init. Tapping the close image logs the
 * tap and calls the static XxChangeCenterView.exitPlatform, so the bar keeps no reference to the
 * screen it closes.
 */
package com.zennolio.gamesdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zennolio.gamesdk.log.Log;
import com.zennolio.gamesdk.utils.XxUtils;

public class XxTopBar extends RelativeLayout {
	
	private final static String TAG = "XxTopBar";
	
	private ImageView mLogoView;
	private ImageView mCloseView;
	
	public XxTopBar(Context context) {
		super(context);
		init();
	}

	public XxTopBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public XxTopBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init(){
		this.setBackgroundResource(XxUtils.addRInfo("color", "xinxin_black"));
		Context context = super.getContext();
		
		mLogoView = new ImageView(context);
		mLogoView.setImageResource(XxUtils.addRInfo("drawable","xinxin_platform_logo"));
		// FIT_XY stretches the logo to the view bounds without keeping its aspect ratio; with
		// WRAP_CONTENT those bounds follow the drawable's own size.
		mLogoView.setScaleType(ImageView.ScaleType.FIT_XY);
		LayoutParams logoViewParams = new LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		logoViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		logoViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
		addView(mLogoView, logoViewParams);
		
		// This view gets no image source; its visible graphic comes from the background drawable
		// set after it is added.
		mCloseView = new ImageView(context);
		LayoutParams closeViewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		closeViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
		addView(mCloseView, closeViewParams);
		mCloseView.setBackgroundResource(XxUtils.addRInfo("drawable", "xinxin_top_close"));
		mCloseView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		mCloseView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.i(TAG, "exit platform onClick");
				XxChangeCenterView.exitPlatform();
			}
		});
	}
}
