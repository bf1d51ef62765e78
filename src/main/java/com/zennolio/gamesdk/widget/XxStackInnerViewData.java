/*
 * Holds one navigation entry: a view id, the XxFrameInnerView page it shows, and a type id that
 * starts at 1 and can be changed with setViewTypeId.
 */
package com.zennolio.gamesdk.widget;

public class XxStackInnerViewData {

    protected int mViewId;
    protected XxFrameInnerView mInnerView;

    protected int mViewTypdeId;

    public XxStackInnerViewData(int mViewId, XxFrameInnerView mInnerView) {
        this.mViewId = mViewId;
        this.mInnerView = mInnerView;

        //默认类型均为1
        this.mViewTypdeId = 1;
    }

    public int getViewId() {
        return this.mViewId;
    }

    public XxFrameInnerView getFrameInnerView() {
        return this.mInnerView;
    }

    public int getViewTypeId() {
        return this.mViewTypdeId;
    }

    public void setViewTypeId(int id) {
        this.mViewTypdeId = id;
    }
}
