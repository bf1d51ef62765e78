/*
 * Hosts two child fragments in one container and switches between them with a radio group.
 * onCreate calls initFragment, which adds both fragments under fixed tags on first creation, or
 * looks them up by those tags after recreation so they are not added twice. initView checks the
 * first radio button, and onCheckedChanged shows the chosen fragment and hides the other with a
 * child transaction.
 */
package com.zennolio.gamesdk.dialog;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zennolio.gamesdk.utils.XxUtils;

public class XxGiftBagDialog extends BaseCustomDialogFragment implements RadioGroup
        .OnCheckedChangeListener, View.OnClickListener {

    private RadioGroup xinxin_rg_select_gift;
    private RadioButton xinxin_rb_select_gift;
    private RadioButton xinxin_rb_select_case_number;
    private XxGiftBagFragment twGiftBagFragment;
    private XxNumberCaseFrgment twNumberCaseFrgment;
    private FrameLayout xinxin_fl_gift_content;
    private ImageView xinxin_iv_close_dia;

    /**
     * The tags used in findFragmentByTag must match the ones passed to add exactly; a mismatch
     * leaves the field null after recreation.
     */
    private void initFragment(Bundle savedInstanceState) {

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (savedInstanceState != null) {
            twGiftBagFragment = (XxGiftBagFragment) getChildFragmentManager()
                    .findFragmentByTag("XxGiftBagFragment");
            twNumberCaseFrgment = (XxNumberCaseFrgment) getChildFragmentManager()
                    .findFragmentByTag("twNumberCaseFrgment");
        } else {
            twGiftBagFragment = new XxGiftBagFragment();
            twNumberCaseFrgment = new XxNumberCaseFrgment();
            transaction.add(XxUtils.addRInfo("id", "xinxin_fl_gift_content"),
                    twGiftBagFragment, "XxGiftBagFragment");
            transaction.add(XxUtils.addRInfo("id", "xinxin_fl_gift_content"),
                    twNumberCaseFrgment, "twNumberCaseFrgment");
        }
        // Committed on both paths; after recreation the transaction is empty.
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initView, so both fragment fields are set before any radio change can reach
        // onCheckedChanged.
        initFragment(savedInstanceState);
    }


    @Override
    public String getLayoutId() {
        return "xinxin_dialog_gift_bag";
    }

    @Override
    public void initView(View view) {

        xinxin_rg_select_gift = (RadioGroup) view.findViewById(XxUtils.addRInfo("id",
                "xinxin_rg_select_gift"));
        // The listener is set before setChecked(true) below, so that initial check, if it changes
        // state, already goes through onCheckedChanged and hides the number fragment.
        xinxin_rg_select_gift.setOnCheckedChangeListener(this);
        xinxin_rb_select_gift = (RadioButton) view.findViewById(XxUtils.addRInfo("id",
                "xinxin_rb_select_gift"));
        xinxin_rb_select_gift.setChecked(true);

        xinxin_rb_select_case_number = (RadioButton) view.findViewById(XxUtils.addRInfo("id",
                "xinxin_rb_select_case_number"));

        xinxin_iv_close_dia = (ImageView) view.findViewById(XxUtils.addRInfo("id",
                "xinxin_iv_close_dia"));
        xinxin_iv_close_dia.setOnClickListener(this);

        xinxin_fl_gift_content = (FrameLayout) view.findViewById(XxUtils.addRInfo("id",
                "xinxin_fl_gift_content"));
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int viewId) {

        // Both fragments stay added and keep their state; switching only changes which one is
        // visible.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        if (viewId == xinxin_rb_select_gift.getId()) {//礼包
            transaction.hide(twNumberCaseFrgment);
            transaction.show(twGiftBagFragment);
            // commitAllowingStateLoss lets a switch go through even after the host's state has
            // been saved.
            transaction.commitAllowingStateLoss();
        } else if (viewId == xinxin_rb_select_case_number.getId()) {//号码本
            transaction.show(twNumberCaseFrgment);
            transaction.hide(twGiftBagFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View view) {

        if (view == xinxin_iv_close_dia) {
            dismiss();
        }
    }
}
