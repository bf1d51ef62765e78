package com.tordarex.home.ui.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 可下拉刷新、滑到底部加载更多的ListView
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	private static final int PULL_DISTANCE_DP = 60;

	private TextView headerView;
	private TextView footerView;
	private boolean pullRefreshEnable;
	private boolean pullLoadEnable;
	private IXListViewListener listener;
	private int listenerId;
	private float downY;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		headerView = createTextView(context, "下拉刷新");
		footerView = createTextView(context, "上拉加载更多");
		headerView.setVisibility(GONE);
		footerView.setVisibility(GONE);
		addHeaderView(headerView, null, false);
		addFooterView(footerView, null, false);
		super.setOnScrollListener(this);
	}

	private TextView createTextView(Context context, String text) {
		TextView textView = new TextView(context);
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		textView.setPadding(0, padding, 0, padding);
		textView.setGravity(Gravity.CENTER);
		textView.setText(text);
		return textView;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		headerView.setVisibility(enable ? VISIBLE : GONE);
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerView.setVisibility(enable ? VISIBLE : GONE);
	}

	/** id 在回调时传回，用于区分同一监听的多个列表 */
	public void setXListViewListener(IXListViewListener listener, int id) {
		this.listener = listener;
		this.listenerId = id;
	}

	/** 头部显示刷新时间为现在 */
	public void setRefreshTime() {
		String time = new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date());
		headerView.setText("下拉刷新  最后更新：" + time);
	}

	public View getHeaderView() {
		return headerView;
	}

	public View getFooterView() {
		return footerView;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getRawY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && pullRefreshEnable && listener != null
				&& getFirstVisiblePosition() == 0
				&& ev.getRawY() - downY > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
			setRefreshTime();
			listener.onRefresh(listenerId);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && pullLoadEnable && listener != null
				&& getLastVisiblePosition() == getCount() - 1) {
			if (listener.hasMoreData(listenerId)) {
				footerView.setText("正在加载…");
				listener.onLoadMore(listenerId);
			} else {
				footerView.setText("没有更多了");
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	public interface IXListViewListener {
		void onRefresh(int id);

		boolean hasMoreData(int id);

		void onLoadMore(int id);
	}
}
