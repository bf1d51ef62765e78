package com.zennolio.gamesdk.utils;

/**
 * 支付状态标记
 */
public class Constants {
    // 游戏已收到本次支付的回调
    public static boolean ISPAYCALLBACK = false;
    // 新欣支付框正在支付
    public static boolean TWPAYDIALOGSHOWING = false;
}
