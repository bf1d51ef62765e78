/*
 * Builds a title bar in code: a left and a right button pinned to the two edges and vertically
 * centered, with a single-line title centered in the space between them. Every constructor runs
 * init, which looks up ids, drawables and the text style by type and name through
 * XxUtils.addRInfo. Callers then set each button's visibility, caption and click handler through
 * setLeftButton and setRightButton, and set the title through setText.
 */
package com.zennolio.gamesdk.widget;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.SingleLineTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennolio.gamesdk.utils.XxUtils;

public class XxTitleBar extends RelativeLayout {

	private Button mLeftBtn;
	private Button mRightBtn;
	private TextView mTextView;
	
	public XxTitleBar(Context context) {
		super(context);
		init();
	}

	public XxTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public XxTitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init(){
		this.setBackgroundResource(XxUtils.addRInfo("drawable", "xinxin_title_bg"));
		Context context = super.getContext();
		
		mLeftBtn = new Button(context);
		// The title container below is placed RIGHT_OF and LEFT_OF the buttons by these same id
		// lookups, so the names must match there.
		mLeftBtn.setId(XxUtils.addRInfo("id", "xinxin_title_left_btn_id"));
		RelativeLayout.LayoutParams leftBtnParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		leftBtnParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		leftBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// A 10 dp left margin, converted to pixels through dip2px, keeps the button off the edge.
		leftBtnParams.setMargins(XxUtils.dip2px(context, 10), 0, 0, 0);
		addView(mLeftBtn, leftBtnParams);
		// The 16 is in scaled pixels, the default unit of setTextSize(float).
		mLeftBtn.setTextSize(16);
		// 0xffffffff is opaque white in ARGB.
		mLeftBtn.setTextColor(0xffffffff);
		mLeftBtn.setBackgroundResource(XxUtils.addRInfo("drawable", "xinxin_title_back_bg"));
		mLeftBtn.setGravity(Gravity.CENTER);
		
		mRightBtn = new Button(context);
		mRightBtn.setId(XxUtils.addRInfo("id", "xinxin_title_right_btn_id"));
		RelativeLayout.LayoutParams rightBtnParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rightBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
		rightBtnParams.setMargins(0, 0, XxUtils.dip2px(context, 10), 0);
		addView(mRightBtn, rightBtnParams);
		mRightBtn.setTextColor(0xffffffff);
		mRightBtn.setTextSize(16);
		mRightBtn.setBackgroundResource(XxUtils.addRInfo("drawable", "xinxin_title_right"));
		
		// This container spans only the width between the two buttons, so centering the title
		// inside it keeps a long title from running under either button.
		RelativeLayout textLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams textlayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		textlayoutParams.addRule(RelativeLayout.RIGHT_OF, XxUtils.addRInfo("id", "xinxin_title_left_btn_id"));
		textlayoutParams.addRule(RelativeLayout.LEFT_OF, XxUtils.addRInfo("id", "xinxin_title_right_btn_id"));
		textlayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		addView(textLayout, textlayoutParams);

		
		mTextView = new TextView(context);
		mTextView.setId(XxUtils.addRInfo("id", "xinxin_title_txt_id"));
		// Single line plus END ellipsizing makes an overlong title end in an ellipsis instead of
		// wrapping and making the bar taller.
		mTextView.setSingleLine();                     
		mTextView.setTransformationMethod(SingleLineTransformationMethod.getInstance());  
		mTextView.setEllipsize(TextUtils.TruncateAt.END);  
		mTextView.setTextAppearance(context, XxUtils.addRInfo("style", "xinxin_textview_0"));
		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		textLayout.addView(mTextView, textParams);
	}

	/**
	 * A hidden button is set INVISIBLE, not GONE, so it still takes its space; the title
	 * container's edges, and so the centered title, do not move. When hiding, the earlier text and
	 * listener are left in place.
	 */
	public static void setButton(Button button, boolean visible, String text, OnClickListener listener) {
		if(!visible) {
			button.setVisibility(View.INVISIBLE);
		}else{
			button.setVisibility(View.VISIBLE);
			button.setText(text);
			button.setOnClickListener(listener);
		}
	}
	
	public void setLeftButton(boolean visible, String text, OnClickListener listener) {
		setButton(mLeftBtn, visible, text, listener);
	}
	
	public void setRightButton(boolean visible, String text, OnClickListener listener) {
		setButton(mRightBtn, visible, text, listener);
	}
	
	public void setText(String text){
		mTextView.setText(text);
	}

}
