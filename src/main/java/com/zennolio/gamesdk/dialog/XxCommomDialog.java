/*
 * Shows a confirm dialog with a title, a message and two buttons labelled cancel and confirm, all
 * driven by values stored through setConfig. setConfig must run before the view is built, because
 * initView copies the stored title, content, alignment, listeners and single-button flag into the
 * widgets once. Later setConfig calls do not change an already built view. onStart then sizes the
 * window from the screen's shorter side.
 */
package com.zennolio.gamesdk.dialog;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zennolio.gamesdk.utils.XxUtils;

/**
 * @Title: XxCommomDialog
 * @Package com.zennolio.gamesdk.dialog
 * @Description: 公共的Dialog
 */
public class XxCommomDialog extends BaseCustomDialogFragment {

	private TextView xinxin_tv_dialog_title;
	private TextView xinxin_tv_dialog_content;
	private TextView xinxin_tv_dialog_lift;
	private TextView xinxin_tv_dialog_right;

	private String title;
	private String content;
	/**
	 * When true, initView hides the left (cancel) button, so only the right one remains.
	 */
	private boolean isShowOneBtn = false;
	/**
	 * true centres the content; false aligns it left and centres it vertically. Only the
	 * six-argument setConfig changes this value.
	 */
	private boolean gravite = true;

	private View.OnClickListener liftClickListener;
	private View.OnClickListener rightClickListener;

	public XxCommomDialog() {

	}

	@Override
	public String getLayoutId() {
		return "xinxin_dialog_commom";
	}

	@Override
	public void initView(View view) {

		xinxin_tv_dialog_title = (TextView) view.findViewById(XxUtils.addRInfo(getActivity(), "id", "xinxin_tv_dialog_title"));
		xinxin_tv_dialog_title.setText(title);

		xinxin_tv_dialog_content = (TextView) view.findViewById(XxUtils.addRInfo(getActivity(), "id", "xinxin_tv_dialog_content"));
		xinxin_tv_dialog_content.setText(content);
		if (gravite) {
			xinxin_tv_dialog_content.setGravity(Gravity.CENTER);
		} else {
			xinxin_tv_dialog_content.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		}

		xinxin_tv_dialog_lift = (TextView) view.findViewById(XxUtils.addRInfo(getActivity(), "id", "xinxin_tv_dialog_lift"));
		xinxin_tv_dialog_lift.setText("取消");
		// A null listener means no click handler is attached to that button here.
		if (liftClickListener != null) {
			xinxin_tv_dialog_lift.setOnClickListener(liftClickListener);
		}

		xinxin_tv_dialog_right = (TextView) view.findViewById(XxUtils.addRInfo(getActivity(), "id", "xinxin_tv_dialog_right"));
		xinxin_tv_dialog_right.setText("确定");
		if (rightClickListener != null) {
			xinxin_tv_dialog_right.setOnClickListener(rightClickListener);
		}

		if (isShowOneBtn) {
			xinxin_tv_dialog_lift.setVisibility(View.GONE);
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

		if (getDialog() != null && getDialog().getWindow() != null) {
			// Width and height are 80% and 75% of the screen's shorter side. For example,
			// landscape 1920x1080 uses 1080 and gives 864 by 810 pixels; portrait 1080x1920 gives
			// the same 864 by 810, so the size does not change with orientation.
			if (dm.widthPixels > dm.heightPixels) {
				getDialog().getWindow().setLayout((int) (dm.heightPixels * 0.8), (int) (dm.heightPixels * 0.75));
			} else {
				getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.8), (int) (dm.widthPixels * 0.75));
			}
		}
	}

	/**
	 * @param title
	 * @param content
	 * @param isShowOneBtn
	 * @param liftClickListener
	 * @param rightClickListener
	 * @desc 设置内容  居中显示
	 */
	public void setConfig(String title, String content, boolean isShowOneBtn, View.OnClickListener liftClickListener,
	                      View.OnClickListener rightClickListener) {
		// gravite is left as it was, which is true unless an earlier six-argument call set it
		// false.
		this.title = title;
		this.content = content;
		this.isShowOneBtn = isShowOneBtn;
		this.liftClickListener = liftClickListener;
		this.rightClickListener = rightClickListener;
	}

	/**
	 * @param title
	 * @param content
	 * @param isShowOneBtn
	 * @param liftClickListener
	 * @param rightClickListener
	 * @desc 设置内容
	 */
	public void setConfig(String title, String content, boolean isShowOneBtn, View.OnClickListener liftClickListener,
	                      View.OnClickListener rightClickListener, boolean gravite) {
		this.title = title;
		this.content = content;
		this.isShowOneBtn = isShowOneBtn;
		this.liftClickListener = liftClickListener;
		this.rightClickListener = rightClickListener;
		this.gravite = gravite;
	}
}
