/*
 * Keeps the navigation history of XxFrameInnerView pages as stacks of XxStackInnerViewData and
 * asks XxPlatformPanelHelper to display them. mIndex picks the stack through getInnerViewStack,
 * which falls back to the shared mInnerViewStack when no registered stack is found. showBackView
 * pops to the previous page, or finishes the activity when the last page is popped, and exit
 * clears the top page's callbacks, drops every stack and finishes the activity. Display is posted
 * to the frame view after a short delay and skipped when XxChangeCenterView reports no activity.
 */
package com.zennolio.gamesdk.widget;

import android.annotation.SuppressLint;
import android.app.Activity;

import java.util.HashMap;
import java.util.Stack;

@SuppressLint("UseSparseArrays")
public class XxManageInnerView {

    private static final String TAG = "XxManageInnerView";
    protected Activity mActivity;
    protected XxPlatformPanelHelper mHelper;
    /**
     * -1 until setIndex is called; unless -1 has a mapping, the shared stack is used.
     */
    protected int mIndex = -1;
    protected HashMap<Integer, Stack<XxStackInnerViewData>> mInnerViewStackMap;
    protected HashMap<Integer, Integer> mIntMap;
    protected Stack<XxStackInnerViewData> mInnerViewStack;

    public XxManageInnerView(Activity mActivity, XxPlatformPanelHelper mHelper) {
        this.mActivity = mActivity;
        this.mHelper = mHelper;
        this.mIntMap = new HashMap<>();
        this.mInnerViewStackMap = new HashMap<>();
        this.mInnerViewStack = new Stack<>();
    }

    /**
     * Registering a key again replaces its stack with a new empty one, discarding that history.
     */
    public void addElement(int key, int id) {
        mIntMap.put(key, id);
        mInnerViewStackMap.put(key, new Stack<XxStackInnerViewData>());
    }

    protected Stack<XxStackInnerViewData> getInnerViewStack(int index) {
        if (mInnerViewStackMap != null) {
            // The id mapped to index is then used as the key into mInnerViewStackMap: after
            // addElement(2, 2) index 2 gets its own stack, while after addElement(2, 5) index 2
            // uses the shared stack unless key 5 is registered too.
            if (mIntMap.get(index) != null) {
                int id = mIntMap.get(index);
                Stack<XxStackInnerViewData> stack = mInnerViewStackMap.get(id);
                if (stack == null) {
                    stack = mInnerViewStack;
                }
                return stack;
            } else {
                return mInnerViewStack;
            }
        } else {
            return mInnerViewStack;
        }
    }

    public void showBackView() {
        Stack<XxStackInnerViewData> stack = getInnerViewStack(mIndex);
        if (stack != null && stack.size() > 1) {
            // Drops the current page and shows the new top with flag -1 and isBack false, which
            // reaches resumeView as createView false.
            stack.pop();
            XxStackInnerViewData frameData = stack.peek();
            if (frameData != null) {
                showView(frameData, -1, false, XxFrameInnerView.DEFAULT_FLAG);
            }
        } else if (stack != null && stack.size() == 1) {
            // The last page is popped and the activity finishes without executeListener or pause
            // being called on that page.
            stack.pop();
            mActivity.finish();
        }
    }

    protected void showView(final XxStackInnerViewData data, final int flag, final boolean isBack, int topViewTypeId) {

        if (XxChangeCenterView.getActivity() == null)
            return;

        if (mHelper == null || mHelper.getFrameView() == null) {
            return;
        }

        if (data == null || data.getFrameInnerView() == null)
            return;
        // The activity is checked again inside the Runnable because it may be gone once the 10 ms
        // delay has passed.
        mHelper.getFrameView().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (XxChangeCenterView.getActivity() == null)
                    return;

                mHelper.replaceFrameInnerContentView(data.getFrameInnerView(), isBack, flag);
            }
        }, 10);

    }

    public void exit() {
        Stack<XxStackInnerViewData> stack = getInnerViewStack(mIndex);
        if (stack != null && !stack.isEmpty()) {
            XxStackInnerViewData data = stack.peek();
            // Only the top page has its callbacks cleared and pause called; pages below it are
            // just dropped.
            data.getFrameInnerView().executeListener(XxFrameInnerView.ACTION_CLEAR_CALLBACKS);
            data.getFrameInnerView().pause();
        }

        if (mIntMap != null) {
            mIntMap.clear();
        }
        // Once every collection is null, getInnerViewStack returns null, so showBackView does
        // nothing and getCurrentContentView returns null.
        mIntMap = null;

        if (mInnerViewStackMap != null) {
            mInnerViewStackMap.clear();
        }
        mInnerViewStackMap = null;

        if (mInnerViewStack != null) {
            mInnerViewStack.clear();
        }
        mInnerViewStack = null;
        mActivity.finish();
    }

    public Activity getActivity() {
        return mActivity;
    }

    public XxFrameInnerView getCurrentContentView() {
        final Stack<XxStackInnerViewData> stack = getInnerViewStack(mIndex);
        if (stack != null && !stack.isEmpty()) {
            XxStackInnerViewData data = stack.peek();
            return data.getFrameInnerView();
        } else {
            return null;
        }
    }

    public XxPlatformPanelHelper getHelper() {
        return mHelper;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }
}
