/*
 * Base for dialog fragments whose layout is named by the subclass. onAttach keeps the Activity,
 * onCreateView uses it to resolve the layout name through XxUtils and then hands the inflated view
 * to initView, and the window is made transparent, untitled and centered. onStart then sizes the
 * dialog as a fraction of the screen according to orientation.
 */
package com.zennolio.gamesdk.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zennolio.gamesdk.utils.XxUtils;

public abstract class BaseCustomDialogFragment extends DialogFragment {

    protected static final float ALPHA = 1.0f;
    public Activity mContext;

    /**
     * Resource name of the dialog layout, resolved at runtime rather than given as an R id.
     */
    public abstract String getLayoutId();

    public abstract void initView(View view);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored here because onCreateView needs it to resolve the layout name, and attach always
        // comes first.
        mContext = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        View dialogView = inflater.inflate(XxUtils.addRInfo(mContext, "layout", getLayoutId()), container);
        window.setBackgroundDrawable(new ColorDrawable(0));
        //宽度占满
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);  // 设置Dialog宽度
        // 设置无标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = layoutParams.height;
        window.setAttributes(layoutParams);
        // Subclasses bind their views here, after the window is configured and before the view is
        // returned.
        initView(dialogView);

        return dialogView;
    }

    @Override
    public void onStart() {
        super.onStart();
        //根据宽高比随屏幕变化而变化
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // This replaces the size set in onCreateView. A landscape 1920x1080 screen gives 768x432,
        // and a portrait 1080x1920 screen gives 756x432.
        if (dm.widthPixels>dm.heightPixels){
            getDialog().getWindow().setLayout((int) (dm.widthPixels*0.4), (int) (dm.heightPixels*0.4));
        }else {
            getDialog().getWindow().setLayout((int) (dm.widthPixels*0.7), (int) (dm.heightPixels*0.225));
        }
    }
}
