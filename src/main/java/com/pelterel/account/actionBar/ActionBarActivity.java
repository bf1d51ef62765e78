package com.pelterel.account.actionBar;

import android.app.Activity;
import android.os.Bundle;

import com.pelterel.account.util.JoloAccoutUtil;

/**
 * 帐号页面的基类: 用游戏设置的皮肤(TordaRex.setActivityTheme), 可设标题
 */
public class ActionBarActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		int theme = JoloAccoutUtil.getActivityTheme();
		if (theme != 0) {
			setTheme(theme);
		}
		super.onCreate(savedInstanceState);
	}

	public void setAcitityTitle(String title) {
		setTitle(title);
	}
}
