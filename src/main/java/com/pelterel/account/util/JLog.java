/*
 * Logging switch fixed at false; info discards its argument.
 */
package com.pelterel.account.util;

/**
 * 设置是否显示日志
 */
public class JLog {
	/** 是否为测试环境 */
	public static final boolean isDebug = false;
	
	public static void info(String str) {
	}
}
