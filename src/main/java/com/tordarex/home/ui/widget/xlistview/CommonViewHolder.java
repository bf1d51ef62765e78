package com.tordarex.home.ui.widget.xlistview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 列表项的ViewHolder：复用convertView，缓存找到的子View
 */
public class CommonViewHolder {
	public final View convertView;
	private final SparseArray<View> views = new SparseArray<View>();

	private CommonViewHolder(View convertView) {
		this.convertView = convertView;
		convertView.setTag(this);
	}

	public static CommonViewHolder getCommonViewHolder(View convertView, Context context, int layoutId) {
		if (convertView == null) {
			return new CommonViewHolder(LayoutInflater.from(context).inflate(layoutId, null));
		}
		return (CommonViewHolder) convertView.getTag();
	}

	public <T extends View> T getView(int id, Class<T> clazz) {
		View view = views.get(id);
		if (view == null) {
			view = convertView.findViewById(id);
			views.put(id, view);
		}
		return clazz.cast(view);
	}
}
