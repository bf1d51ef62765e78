/*
 * Abstract base for content pages hosted inside the frame of XxPlatformPanelHelper. initView
 * builds a page once: the subclass supplies a layout from getBaseView, then initVariable runs,
 * then the layout is attached directly or inside a ScrollView, then initChildView runs. resumeView
 * forwards to the subclass resume and reports the first resume as creation. The protected title
 * fields are read by the helper to configure its title bar, and a tag-keyed list of callback
 * listeners lets pending listeners be destroyed when the page is cleared.
 */
package com.zennolio.gamesdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zennolio.gamesdk.log.Log;

import java.util.Vector;

public abstract class XxFrameInnerView extends LinearLayout {

    private static String TAG = "XxFrameInnerView";

    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_FLAG = 0;

    public static final int CODE_ZERO = 0;
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = 3;
    public static final int CODE_FOUR = 4;
    public static final int CODE_FIVE = 5;

    /**
     * Passed to executeListener to destroy every registered callback before the invisible listener
     * is told.
     */
    public static final int ACTION_CLEAR_CALLBACKS = 1; //执行 清除回调 动作

    protected XxPlatformPanelHelper mHelper;
    protected View.OnClickListener mOnclickListener;
    protected String mTitleText;
    protected String mTitleLeftBtnText;
    protected String mTitleRightBtnText;
    protected int mDefaultMode = 0;
    protected boolean isTitleVisible = false;
    protected boolean isTitleLeftVisible = false;
    protected boolean isTitleRightVisible = false;
    /**
     * True by default, so a page is wrapped in a ScrollView unless a subclass sets this to false
     * before initView runs.
     */
    protected boolean isScrollView = true;

    /**
     * Makes initView run once per object, so showing the same page again does not add its layout a
     * second time.
     */
    private boolean mInitialized = false;
    /**
     * Created lazily on the first add; null means nothing has been registered yet.
     */
    private Vector<XxCallback> mCallbackVector;
    private OnInvisibleListener mOnInvisibleListener;
    /**
     * False until the first resumeView, which lets that call be treated as creation.
     */
    private boolean mResumed = false;
    private boolean mIsPortrait;

    public XxFrameInnerView(Context context) {
        super(context);

    }

    public XxFrameInnerView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * 实例本身
     *
     * @param mode 模式
     * @return FrameInnerView
     */
    public XxFrameInnerView getInstance(int mode) {
        return this;
    }

    /**
     * 返回该 View 自身
     *
     * @return View
     */
    public View getInstanceView() {
        return this;
    }

    /**
     * 初始化 layout 布局
     *
     * @param inflater LayoutInflater
     * @return View
     */
    protected abstract View getBaseView(LayoutInflater inflater);

    /**
     * 初始化变量
     */
    protected abstract void initVariable();

    /**
     * 初始化子View, 如子View的默认选中
     *
     * @param baseView View
     */
    protected abstract void initChildView(View baseView);

    /**
     * 执行resume， 子类扩展
     *
     * @param createView true 为界面初始化时
     * @param flag       执行序号
     */
    protected abstract void resume(boolean createView, int flag);

    /**
     * 在 InnerView 退出时处理
     */
    protected void pause() {
        Log.i("WdFrameInnerContent", "pause");
    }

    public void initView() {

        if (mInitialized) {
            return;
        }

        // Set before getBaseView, so a page whose base view is null is never retried.
        mInitialized = true;

        Context context = super.getContext();

        View baseView = getBaseView((LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        if (baseView == null) {
            return;
        }

        // Runs after the layout is inflated but before it is attached to this view.
        initVariable();

        // Weight 1 with MATCH_PARENT fills this LinearLayout; the same params object is used for
        // the ScrollView and the base view.
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT, 1
                );
        baseView.setLayoutParams(lp);

        if (!isScrollView) {
            addView(baseView);

        } else {
            final ScrollView scrollView = new ScrollView(context);
            // Stretches short content to the full viewport height.
            scrollView.setFillViewport(true);
            scrollView.setFadingEdgeLength(0);
            scrollView.setLayoutParams(lp);
            addView(scrollView);
            scrollView.addView(baseView);
        }

        // Runs after attachment, so children are already inside the view tree.
        initChildView(baseView);
    }

    public void resumeView(boolean createView, int flag) {

        // 首次 resume 时视为界面初始化
        if (!createView && !mResumed) {
            // For example resumeView(false, 3) on the first call gives resume(true, 3); later
            // calls pass createView through unchanged.
            createView = true;
        }

        mResumed = true;

        resume(createView, flag);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is routed to XxChangeCenterView.back; true is returned for every key,
            // so no key event reaches the superclass.
            XxChangeCenterView.back(getContext());
        }

        Log.i("WdFrameInnerContent", "onKeyDown-----");
        return true;
    }

    public XxPlatformPanelHelper getmHelper() {
        return mHelper;
    }

    public void setmHelper(XxPlatformPanelHelper mHelper) {
        this.mHelper = mHelper;
    }


    public boolean getIsPortrait() {
        return mIsPortrait;
    }

    public void setIsPortrait(boolean mIsPortrait) {
        this.mIsPortrait = mIsPortrait;
    }

    /*
     * 返回格式化后的标题
     */
    protected String getFormatTitle(int titleResourceId) {

        String title = getContext().getString(titleResourceId);
        // Prefixes the resolved resource string with a fixed label, so a string "X" becomes the
        // label, " - " and "X".
        return String.format("支付中心 - %1$s", title);
    }

    public final
    XxCallbackListener<?> AddCallBackListener(int tag, XxCallbackListener<?> callbackListener, boolean bTag) {

        // With bTag false, entries with the same tag are kept and the new listener is simply
        // appended.
        if (!bTag) {
            return AddCallBackListenerNoSingle(tag, callbackListener);
        }

        if (callbackListener == null) {
            return null;
        }

        if (mCallbackVector == null) {
            mCallbackVector = new Vector<>();
        }

        int size = mCallbackVector.size();
        // Walks backwards so remove(i) never shifts an entry that has not been visited yet.
        for (int i = size - 1; i >= 0; i--) {
            XxCallback curCallback = mCallbackVector.elementAt(i);
            if (curCallback.mTag == tag) {
                // Each replaced listener is destroyed before removal; the new one is then appended
                // at the end.
                curCallback.mCallbackListener.destroy();
                mCallbackVector.remove(i);
            }
        }

        mCallbackVector.add(new XxCallback(tag, callbackListener));
        return callbackListener;
    }

    public final
    XxCallbackListener<?> AddCallBackListenerNoSingle(int tag, XxCallbackListener<?> callbackListener) {

        if (callbackListener == null) {
            return null;
        }

        if (mCallbackVector == null) {
            mCallbackVector = new Vector<>();
        }

        mCallbackVector.add(new XxCallback(tag, callbackListener));
        return callbackListener;
    }

    public final
    XxCallbackListener<?> removeCallBackListenerByTag(int tag) {

        if (mCallbackVector == null) {
            return null;
        }

        XxCallbackListener<?> callbackListener = null;
        for (int i = mCallbackVector.size() - 1; i >= 0; i--) {
            XxCallback curCallback = mCallbackVector.elementAt(i);
            if (curCallback.mTag == tag) {
                // Keeps the entry nearest the end, the latest added, as the result, while every
                // entry with the tag is destroyed and removed, so the returned listener is already
                // destroyed.
                if (callbackListener == null) {
                    callbackListener = mCallbackVector.get(i).mCallbackListener;
                }

                mCallbackVector.get(i).mCallbackListener.destroy();
                mCallbackVector.remove(i);
            }
        }

        return callbackListener;
    }

    public final
    XxCallbackListener<?> getCallBackListenerByTag(int tag) {

        if (mCallbackVector == null) {
            return null;
        }

        // Searching from the end means the most recently added listener for the tag wins.
        for (int i = mCallbackVector.size() - 1; i >= 0; i--) {
            XxCallback curCallback = mCallbackVector.elementAt(i);
            if (curCallback.mTag == tag) {
                return mCallbackVector.get(i).mCallbackListener;
            }
        }

        return null;
    }

    public final void executeCallback() {

        if (mCallbackVector == null) {
            return;
        }

        for (int i = mCallbackVector.size() - 1; i >= 0; i--) {
            // Destroys newest first; the vector stays allocated but empty afterwards.
            mCallbackVector.get(i).mCallbackListener.destroy();
        }

        mCallbackVector.clear();
    }

    public void executeListener(int flag) {

        // Other flags skip the clearing and only notify the invisible listener.
        if (flag == ACTION_CLEAR_CALLBACKS) {
            executeCallback();
        }

        // Notified for every flag, after callbacks are cleared when the flag asks for it.
        if (mOnInvisibleListener != null) {
            mOnInvisibleListener.onInvisible(flag);
        }
    }

    public interface OnInvisibleListener {
        public void onInvisible(int flag);
    }

    public interface OnUpdateContentOuterFrameListener {

        public void onContentUpdateStart();

        public void onContentUpdateEnd();

        public void onContentUpdateResult(boolean result);

    }

}
