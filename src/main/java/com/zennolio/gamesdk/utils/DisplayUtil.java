package com.zennolio.gamesdk.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dipValue) {
        return XxUtils.dip2px(context, dipValue);
    }
}
