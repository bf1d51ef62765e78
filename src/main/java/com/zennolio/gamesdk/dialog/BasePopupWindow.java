/*
 * Base PopupWindow whose content is a layout named by the subclass: initData inflates it, lets the
 * subclass bind views through initView, then sets it as content. The constructor does not call
 * initData, so a subclass must call it before showing the popup.
 */
package com.zennolio.gamesdk.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.zennolio.gamesdk.utils.XxUtils;

/**
 * 描述：弹窗
 */

public abstract class BasePopupWindow extends PopupWindow{

    protected Activity activity;

    public BasePopupWindow(Activity activity) {
        this.activity = activity;
    }


    public abstract String getLayoutId();


    /**
     * initView runs before setContentView, so views are bound by the time the popup holds them.
     */
    protected void initData() {
        View view = LayoutInflater.from(activity).inflate(XxUtils.addRInfo("layout",getLayoutId()), null);
        initView(view);
        setContentView(view);
    }

    public abstract void initView(View view);

}
