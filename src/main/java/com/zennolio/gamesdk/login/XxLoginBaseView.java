/*
 * Base login container that forces itself into a square whose side is the shorter screen
 * dimension, whatever size its parent offers.
 */
package com.zennolio.gamesdk.login;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zennolio.gamesdk.utils.XxUtils;

public class XxLoginBaseView extends LinearLayout {
    public XxLoginBaseView(Context context) {
        super(context);
    }

    public XxLoginBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XxLoginBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs become EXACTLY with the same size before delegating to LinearLayout, so
        // children lay out inside that square; e.g. 1920x1080 gives 1080x1080 and 720x1280 gives
        // 720x720, while equal sides take the width branch.
        float screenWidth = XxUtils.getScreenWidth(getContext());
        float screenHeight = XxUtils.getScreenHeight(getContext());
        // square view sized by the shorter screen side
        if (screenWidth > screenHeight) {
            widthMeasureSpec = heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) XxUtils.getScreenHeight(getContext()), MeasureSpec.EXACTLY);
        } else {
            widthMeasureSpec = heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) XxUtils.getScreenWidth(getContext()), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}
