package com.tordarex.home.utils;

import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;

public class KeyListenerInstanceFactory {

	/** 只能输入数字 */
	public static KeyListener getNumberKeyListener() {
		return DigitsKeyListener.getInstance("0123456789");
	}
}
