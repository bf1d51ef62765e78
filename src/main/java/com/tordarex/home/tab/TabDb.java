package com.tordarex.home.tab;

import android.content.Context;

import com.pelterel.account.util.ResourceUtil;
import com.tordarex.home.fragment.GiftFragment;
import com.tordarex.home.fragment.HelpFragment;
import com.tordarex.home.fragment.PersonalCentraFragment;
import com.tordarex.home.fragment.StrategyFragment;

/**
 * 个人中心底部的标签：文字、页面、图标(未选中/选中)，顺序与悬浮球菜单的 fragment_flag 一致
 */
public class TabDb {
	private static final String[] TAB_IMGS = { "jolo_tab_personal", "jolo_tab_gift", "jolo_tab_strategy", "jolo_tab_help" };

	public static String[] getTabsTxt() {
		return new String[] { "个人中心", "礼包", "攻略", "帮助" };
	}

	public static Class<?>[] getFragments() {
		return new Class<?>[] { PersonalCentraFragment.class, GiftFragment.class, StrategyFragment.class, HelpFragment.class };
	}

	public static int[] getTabsImg(Context context) {
		return getDrawableIds(context, "");
	}

	public static int[] getTabsImgLight(Context context) {
		return getDrawableIds(context, "_light");
	}

	private static int[] getDrawableIds(Context context, String suffix) {
		int[] ids = new int[TAB_IMGS.length];
		for (int i = 0; i < TAB_IMGS.length; i++) {
			ids[i] = ResourceUtil.getDrawableResIDByName(context, TAB_IMGS[i] + suffix);
		}
		return ids;
	}
}
