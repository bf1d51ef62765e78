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
	
	private ImageView mRightView;
	private ImageView mLeftView;
	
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
		
		mRightView = new ImageView(context);
		mRightView.setImageResource(XxUtils.addRInfo("drawable","xinxin_platform_logo"));
		mRightView.setScaleType(ImageView.ScaleType.FIT_XY);
		LayoutParams rightViewParams = new LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rightViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rightViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
		addView(mRightView, rightViewParams);
		
		mLeftView = new ImageView(context);
		LayoutParams leftViewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		leftViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		leftViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
		addView(mLeftView, leftViewParams);
		mLeftView.setBackgroundResource(XxUtils.addRInfo("drawable", "xinxin_top_close"));
		mLeftView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		mLeftView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.i(TAG, "exit platform onClick");
				XxChangeCenterView.exitPlatform();
			}
		});
	}
}
