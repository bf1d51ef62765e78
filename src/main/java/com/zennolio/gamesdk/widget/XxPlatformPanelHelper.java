/*
 * Owns the frame layout that hosts one XxFrameInnerView at a time below a title bar, plus an
 * indeterminate progress bar added as a separate window. init inflates the frame once and must run
 * before the content methods, which use the layout and title bar it finds.
 * replaceFrameInnerContentView swaps the hosted page: it removes the old one, initializes and
 * attaches the new one, resumes it and then rebuilds the title bar from the new page's title
 * fields. init also turns the service number text into a tappable tel link.
 */
package com.zennolio.gamesdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennolio.gamesdk.utils.XxUtils;

public class XxPlatformPanelHelper implements View.OnClickListener {

	private static final String TAG = "XxPlatformPanelHelper";

	private Context mContext;
	private View mFrameView;
	private RelativeLayout mRelativeLayout;

	private TextView mServiceTelTv;

	private XxTitleBar mTitleBar;

	/**
	 * Set in init and used by destory to remove the progress window.
	 */
	private volatile WindowManager mWindowManager;
	private volatile ProgressBar mProgressBar;


	public void init(Context context) {
		mContext = context;
		// Later calls skip inflation, so no second progress window is added, but still replace
		// mContext and set the contact text again.
		if (mFrameView == null) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			Log.i("test", "1");
			mFrameView = inflater.inflate(XxUtils.addRInfo("layout", "xinxin_frame"), null);
			Log.i("test", "2");
			mTitleBar = (XxTitleBar) mFrameView.findViewById(XxUtils.addRInfo("id", "xinxin_titlepanel"));
			Log.i("test", "3");
			mRelativeLayout = (RelativeLayout) mFrameView.findViewById(XxUtils.addRInfo("id", "xinxin_content"));

			// Not focusable and not touchable, so the overlay window takes no input from the
			// activity beneath.
			final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.TYPE_APPLICATION,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
					PixelFormat.TRANSLUCENT);

			mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
			mProgressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleLarge);
			mProgressBar.setIndeterminate(true);
			// Added to the window invisible; the view stays attached until destory.
			mProgressBar.setVisibility(View.INVISIBLE);
			mProgressBar.setIndeterminateDrawable(mProgressBar.getContext().getResources()
					.getDrawable(XxUtils.addRInfo("drawable", "xinxin_progress_large")));
			mWindowManager.addView(mProgressBar, params);

			mServiceTelTv = (TextView) mFrameView.findViewById(XxUtils.addRInfo("id", "xinxin_frame_service_tel"));
		}
		String text = "客服热线 : 4000000000";
		getContactInfoText(mServiceTelTv, text);
	}

	public void destory() {
		// Needs a preceding init that added the bar; mProgressBar is null afterwards.
		mWindowManager.removeView(mProgressBar);
		mProgressBar = null;
	}

	/**
	 * 显示联系方式
	 *
	 * @param phoneTv 电话显示控件
	 * @param val     客服热线文字
	 */
	protected void getContactInfoText(TextView phoneTv, String val) {

		if (null == val || val.length() < 1) {
			return;
		}

		// An empty text or one without the number leaves the TextView unchanged.
		int startIndex = val.indexOf("4000000000");
		if (startIndex == -1) {
			return;
		}
		SpannableString sp = new SpannableString(val);
		// For the init text the number starts at index 7, so both spans cover characters 7 to 17.
		sp.setSpan(new URLSpan("tel:" + "4000000000"),
				startIndex,
				startIndex + "4000000000".length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		sp.setSpan(new ForegroundColorSpan(Color.rgb(0xf6, 0xa8, 0x88)),
				startIndex,
				startIndex + "4000000000".length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		phoneTv.setText(sp);
		// LinkMovementMethod is what makes the URLSpan respond to taps.
		phoneTv.setMovementMethod(LinkMovementMethod.getInstance());
	}

	public View getFrameView() {
		return mFrameView;
	}

	@Override
	public void onClick(View v) {
	}

	private void changeTitleBar(XxFrameInnerView view) {

		if (!view.isTitleVisible) {
			mTitleBar.setVisibility(View.GONE);
		} else {
			mTitleBar.setVisibility(View.VISIBLE);

			if (!view.isTitleLeftVisible) {
				mTitleBar.setLeftButton(false, null, null);
			} else {
				mTitleBar.setLeftButton(true, view.mTitleLeftBtnText, view.mOnclickListener);
			}

			mTitleBar.setText(view.mTitleText);

			if (!view.isTitleRightVisible) {
				mTitleBar.setRightButton(false, null, null);
			} else {
				mTitleBar.setRightButton(true, view.mTitleRightBtnText, view.mOnclickListener);
			}
		}
	}

	protected void changeTitleAndBottom() {

		// With no hosted page the title bar is hidden.
		if (mRelativeLayout.getChildCount() <= 0) {
			mTitleBar.setVisibility(View.GONE);
			return;
		}

		XxFrameInnerView curView = getCurrentInnerContent();
		if (curView != null) {
			changeTitleBar(curView);
		}
	}

	/**
	 * @return 当前唯一的内容视图，没有则为 null
	 */
	public XxFrameInnerView getCurrentInnerContent() {
		// Exactly one child is required; zero or several children give null.
		if (1 == mRelativeLayout.getChildCount()) {
			return (XxFrameInnerView) mRelativeLayout.getChildAt(0);
		}
		return null;
	}

	/**
	 * 动态导入页面
	 *
	 * @param innerView XxFrameInnerView
	 * @param isPush    传递给 resumeView 的参数
	 * @param flag      标记
	 */
	public void replaceFrameInnerContentView(XxFrameInnerView innerView, boolean isPush, int flag) {

		XxFrameInnerView curInnerView = getCurrentInnerContent();
		if (curInnerView != null) {
			// Children are removed only when exactly one page is hosted.
			mRelativeLayout.removeAllViews();
		}

		if (innerView != null) {

			// The helper is set before initView so the page can use it while building.
			innerView.setmHelper(this);

			//初始化界面
			innerView.initView();

			//获得 View
			View view = innerView.getInstanceView();

			// The page is attached before resumeView and the title is rebuilt last, so
			// changeTitleAndBottom sees one child and reads title fields that resume may have set.
			RelativeLayout.LayoutParams params
					= new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);

			//将界面添加到 RelativeLayout 中
			mRelativeLayout.addView(view, params);

			//执行自定义Resum
			innerView.resumeView(isPush, flag);

			//重设 TitleBar
			changeTitleAndBottom();
		}
	}
}
