package com.zennolio.gamesdk.widget;

import android.app.Activity;
import android.content.Context;

/**
 * 页面切换中心: 持有当前的 XxManageInnerView, 处理返回和退出
 */
public class XxChangeCenterView {

    private static XxManageInnerView mManageInnerView;

    public static void setManageInnerView(XxManageInnerView manageInnerView) {
        mManageInnerView = manageInnerView;
    }

    public static Activity getActivity() {
        return mManageInnerView == null ? null : mManageInnerView.getActivity();
    }

    public static void back(Context context) {
        if (mManageInnerView != null) {
            mManageInnerView.showBackView();
        }
    }

    public static void exitPlatform() {
        if (mManageInnerView != null) {
            mManageInnerView.exit();
        }
    }
}
