/*
 * Rounded-corner RelativeLayout: each onDraw builds a rounded-rectangle path from the current
 * width and height, clips the canvas to it, and then lets RelativeLayout draw.
 */
package com.zennolio.gamesdk.defineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 描述：圆角布局
 */
public class XxRoundCornerRelayout extends RelativeLayout {

    public XxRoundCornerRelayout(Context context) {
        super(context);
    }

    public XxRoundCornerRelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XxRoundCornerRelayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path clipPath = new Path();
        int w = this.getWidth();
        int h = this.getHeight();
        // The 20-pixel radii are fixed, not scaled for density, so corners look smaller on dense
        // screens; a 300x150 view clips to (0,0,300,150).
        clipPath.addRoundRect(new RectF(0,0, w, h), 20, 20, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
