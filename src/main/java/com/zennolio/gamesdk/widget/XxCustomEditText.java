/*
 * Shows a clear icon at the right edge of this text field while it has focus and holds text, and
 * empties the text when a tap is released on that icon. init registers the view as its own focus
 * and text listener, so both focus changes and edits go through setClearIconVisible. The focus
 * flag set in onFocusChange gates onTextChanged, so edits made while unfocused leave the icon
 * hidden.
 */
package com.zennolio.gamesdk.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.zennolio.gamesdk.utils.XxUtils;

/**
 * 重写edittext 显示清除文本按钮
 */
public class XxCustomEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

	/**
	 * Kept even while hidden, so showing it again needs no reload; its bounds are set once in
	 * init.
	 */
	private Drawable mClearDrawable;
	/**
	 * Last value reported to onFocusChange; false until focus first arrives, so the icon starts
	 * hidden.
	 */
	private boolean hasFocus;
	private Context context;

	public XxCustomEditText(Context context) {
		this(context, null);
	}

	public XxCustomEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public XxCustomEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * 初始化获取删除按钮图片
	 */
	private void init() {
		// Index 2 is the right slot in left, top, right, bottom order, so an icon already set on
		// the view is reused.
		mClearDrawable = getCompoundDrawables()[2];
		
		if (mClearDrawable == null) {
			mClearDrawable = getResources().getDrawable(XxUtils.addRInfo("drawable", "xinxin_del"));
		}
		// setCompoundDrawables draws nothing for a drawable without bounds, so they are fixed here
		// to the intrinsic size.
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	/**
	 * 功能描述： 设置删除按钮图片显示或消失
	 * 
	 * @param visible
	 *            true 显示 false 消失
	 */
	private void setClearIconVisible(boolean visible) {
		Drawable right = visible ? mClearDrawable : null;
		// The other three drawables are read back so that only the right slot changes.
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.hasFocus = hasFocus;
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (hasFocus) {
			setClearIconVisible(s.length() > 0);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mClearDrawable != null) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				int x = (int) event.getX();
				// 判断触摸点是否在水平范围内
				boolean isInnerWidth = (x > (getWidth() - getTotalPaddingRight())) && (x < (getWidth() - getPaddingRight()));
				// 获取删除图标的边界，返回一个Rect对象
				Rect rect = mClearDrawable.getBounds();
				// 获取删除图标的高度
				int height = rect.height();

				int y = (int) event.getY();
				// 计算图标顶部到控件顶部的距离
				int distance = (getHeight() - height) / 2;
				// 判断触摸点是否在竖直范围内(可能会有点误差)
				// 触摸点的纵坐标在distance到（distance+图标自身的高度）之内，则视为点中删除图标
				boolean isInnerHeight = (y > distance) && (y < (distance + height));

				if (isInnerHeight && isInnerWidth) {
					// setText fires onTextChanged with length 0, which hides the icon while
					// focused.
					this.setText("");
				}
			}
		}
		// Normal touch handling still runs after a clear, so cursor placement and focus work as
		// usual.
		return super.onTouchEvent(event);
	}
}
