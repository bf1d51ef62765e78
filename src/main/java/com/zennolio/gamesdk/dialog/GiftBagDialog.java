/*
 * Dialog with two tabs, a gift list and a number list, held as child fragments in one FrameLayout
 * and switched by a RadioGroup. onCreate runs initFragment before the view exists: on first
 * creation it adds both fragments under fixed tags, and after recreation it looks them up by those
 * tags. initView then checks the gift tab; because the listener is registered first, that check
 * passes through onCheckedChanged, which hides the number fragment. Every transaction uses
 * commitAllowingStateLoss, so it does not throw after state is saved but may be lost.
 */
package com.zennolio.gamesdk.dialog;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zennolio.gamesdk.utils.XxUtils;

public class GiftBagDialog extends BaseCustomDialogFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {


    private RadioButton xinxin_rb_select_gift;
    private RadioButton xinxin_rb_select_case_number;
    private RadioGroup xinxin_rg_select_gift;
    private ImageView xinxin_iv_close_dia;
    private FrameLayout xinxin_fl_gift_content;
    private GiftBagFragment giftBagFragment;
    private NumberCaseFrgment numberCaseFrgment;

    /**
     * The tags are the link between the two paths: fragments restored by the child manager are
     * found only by the same strings used in add.
     */
    private void initFragment(Bundle savedInstanceState) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (savedInstanceState != null) {
            // 从保存的状态重建，取回已有的子Fragment
            giftBagFragment = (GiftBagFragment) getChildFragmentManager().findFragmentByTag("xxGiftBagFragment");
            numberCaseFrgment = (NumberCaseFrgment) getChildFragmentManager().findFragmentByTag("xxNumberCaseFrgment");
        } else {
            // 首次创建
            giftBagFragment = new GiftBagFragment();
            numberCaseFrgment = new NumberCaseFrgment();
            // Both fragments go into the same container and start visible; which one shows depends
            // on the first onCheckedChanged.
            transaction.add(XxUtils.addRInfo("id", "xinxin_fl_gift_content"), giftBagFragment, "xxGiftBagFragment");
            transaction.add(XxUtils.addRInfo("id", "xinxin_fl_gift_content"), numberCaseFrgment, "xxNumberCaseFrgment");
        }
        // Committed even when nothing was added, in which case the transaction is empty.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_gift_bag";
    }

    @Override
    public void initView(View view) {
        xinxin_rg_select_gift = (RadioGroup) view.findViewById(XxUtils.addRInfo("id", "xinxin_rg_select_gift"));
        // The listener must be set before setChecked below, or the initial tab would not hide the
        // number fragment.
        xinxin_rg_select_gift.setOnCheckedChangeListener(this);
        xinxin_rb_select_gift = (RadioButton) view.findViewById(XxUtils.addRInfo("id", "xinxin_rb_select_gift"));
        // If the button was not already checked, this fires onCheckedChanged and shows only the
        // gift fragment.
        xinxin_rb_select_gift.setChecked(true);
        xinxin_rb_select_case_number = (RadioButton) view.findViewById(XxUtils.addRInfo("id", "xinxin_rb_select_case_number"));
        xinxin_iv_close_dia = (ImageView) view.findViewById(XxUtils.addRInfo("id", "xinxin_iv_close_dia"));
        xinxin_iv_close_dia.setOnClickListener(this);
        xinxin_fl_gift_content = (FrameLayout) view.findViewById(XxUtils.addRInfo("id", "xinxin_fl_gift_content"));
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Show and hide are flipped within one transaction, so the swap appears at once; unknown
        // ids change nothing.
        if (checkedId == xinxin_rb_select_gift.getId()) {
            fragmentTransaction.hide(numberCaseFrgment);
            fragmentTransaction.show(giftBagFragment);
            fragmentTransaction.commitAllowingStateLoss();
        } else if (checkedId ==xinxin_rb_select_case_number.getId()){
            fragmentTransaction.show(numberCaseFrgment);
            fragmentTransaction.hide(giftBagFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == xinxin_iv_close_dia) {
            // Unlike dismiss, this does not throw if the Activity's state has already been saved.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the child fragment manager has restored any saved fragments
        // before the lookup by tag.
        initFragment(savedInstanceState);
    }
}
