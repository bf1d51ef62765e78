/*
 * Shows and cancels a loading dialog built from one layout with a message text. The static methods
 * share a single dialog in mLoadingDialog, so only one static dialog is shown at a time and the
 * cancel methods act on whichever was created last. The instance methods keep a separate dialog
 * per object, with no check for one already showing. Every variant sets the message, forbids
 * cancelling by an outside touch and shows the dialog at once.
 */
package com.zennolio.gamesdk.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolio.gamesdk.utils.XxUtils;

/**
 * 加载动画Dialog提示
 */
public class XxLoadingDialog {

    /**
     * Shared by all static show and cancel calls; it is not cleared on cancel, so isShowing
     * decides whether a new dialog may be created.
     */
    private static Dialog mLoadingDialog;
    /**
     * Each instance show call replaces this reference with a new dialog.
     */
    private Dialog mCustomLoadingDialog;

    /**
     * 显示dialog loading
     */
    public static Dialog showDialogForLoading(Activity activity) {
        // Null is returned both for a null activity and when a dialog is already showing, so
        // callers must handle a null result.
        if (activity == null)
            return null;
        // 已在显示时不重复显示
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            return null;
        // Layout, view id and style are resolved by name against the given activity.
        View view = LayoutInflater.from(activity).inflate(XxUtils.addRInfo(activity, "layout", "xinxin_dialog_loading"), null);
        TextView textView = (TextView) view.findViewById(XxUtils.addRInfo(activity, "id", "tv_loadview_msg"));
        textView.setText("加载中...");
        mLoadingDialog = new Dialog(activity, XxUtils.addRInfo(activity, "style", "tw_CustomDialog"));
        // The back key may cancel this variant, while an outside touch may not.
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        // MATCH_PARENT sizing for the content view; the final window size still depends on the
        // dialog style.
        mLoadingDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mLoadingDialog.show();
        return mLoadingDialog;
    }

    /**
     * 显示dialog loading
     *
     * @param cancelable 是否可取消
     */
    public static Dialog showDialogForLoading(Activity activity, String msg, boolean cancelable) {

        if (activity == null)
            return null;

        // 已在显示时不重复显示
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            return null;

        View view = LayoutInflater.from(activity).inflate(XxUtils.addRInfo(activity, "layout", "xinxin_dialog_loading"), null);
        TextView textView = (TextView) view.findViewById(XxUtils.addRInfo(activity, "id", "tv_loadview_msg"));
        textView.setText(msg);
        mLoadingDialog = new Dialog(activity, XxUtils.addRInfo(activity, "style", "tw_CustomDialog"));
        // cancelable decides whether the back key closes the dialog.
        mLoadingDialog.setCancelable(cancelable);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mLoadingDialog.show();
        return mLoadingDialog;
    }

    /**
     * 显示dialog loading
     *
     * @param cancelable 是否可取消
     */
    public static Dialog showDialogForLoading(Activity activity, String msg, boolean cancelable, DialogInterface.OnDismissListener onDismissListener) {

        if (activity == null)
            return null;

        // 已在显示时不重复显示
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            return null;

        View view = LayoutInflater.from(activity).inflate(XxUtils.addRInfo(activity, "layout", "xinxin_dialog_loading"), null);
        TextView textView = (TextView) view.findViewById(XxUtils.addRInfo(activity, "id", "tv_loadview_msg"));
        textView.setText(msg);
        mLoadingDialog = new Dialog(activity, XxUtils.addRInfo(activity, "style", "tw_CustomDialog"));
        mLoadingDialog.setCancelable(cancelable);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        // Dialog.cancel also dismisses, so this listener runs for a cancel as well as a dismiss.
        mLoadingDialog.setOnDismissListener(onDismissListener);
        mLoadingDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mLoadingDialog.show();
        return mLoadingDialog;
    }

    /**
     * 消失dialog loading
     */
    public static void cancelDialogForLoading() {
        try {
            if (mLoadingDialog != null) {
                // Any exception from cancel is caught and printed, so callers never see a failure.
                mLoadingDialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 消失dialog loading
     */
    public static void cancelDialogForLoading(Activity activity) {
        try {
            // Nothing is cancelled when the given activity is null or finishing; the activity is
            // not compared with the one the dialog was created for.
            if (mLoadingDialog != null && activity != null && !activity.isFinishing())
                mLoadingDialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化自定义dialog
     */
    private void initCustomDiaLoading(Activity activity, String msg) {
        // Every call builds and shows a new dialog and overwrites mCustomLoadingDialog, so
        // cancelCustomDialogForLoading reaches only the latest one.
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(XxUtils.addRInfo(activity, "layout", "xinxin_dialog_loading"), null);
        TextView textView = (TextView) view.findViewById(XxUtils.addRInfo(activity, "id", "tv_loadview_msg"));
        textView.setText(msg);
        mCustomLoadingDialog = new Dialog(activity, XxUtils.addRInfo(activity, "style", "tw_CustomDialog"));
        mCustomLoadingDialog.setCancelable(true);
        mCustomLoadingDialog.setCanceledOnTouchOutside(false);
        mCustomLoadingDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mCustomLoadingDialog.show();
    }

    /**
     * 显示自定义dialog
     *
     * @param activity Activity
     * @return Dialog
     */
    public Dialog showCustomDialogForLoading(Activity activity) {
        // Same default text as the one-argument static variant.
        String tip = "加载中...";
        initCustomDiaLoading(activity, tip);
        return mCustomLoadingDialog;
    }

    /**
     * 显示自定义dialog
     *
     * @param activity Activity
     * @param tip      提示文字
     * @return Dialog
     */
    public Dialog showCustomDialogForLoading(Activity activity, String tip) {
        initCustomDiaLoading(activity, tip);
        return mCustomLoadingDialog;
    }


    /**
     * 消失自定义dialog loading
     */
    public void cancelCustomDialogForLoading() {
        // Null until the first show call on this instance.
        if (mCustomLoadingDialog != null) {
            mCustomLoadingDialog.cancel();
        }
    }

}
