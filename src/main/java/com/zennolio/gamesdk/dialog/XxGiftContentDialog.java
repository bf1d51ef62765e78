/*
 * Detail dialog for one gift bag. setGiftDatas stores the gift in the fragment's arguments under
 * "giftDatas", and initView reads it back to fill the icon, name, remaining count, deadline,
 * content and usage views. The close icon is the only view given this dialog as its click
 * listener, and it dismisses the dialog.
 */
package com.zennolio.gamesdk.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolio.gamesdk.defineview.XxRoundCornerImageView;
import com.zennolio.gamesdk.net.image.ImageLoader;
import com.zennolio.gamesdk.net.model.GiftDatas;
import com.zennolio.gamesdk.utils.XxUtils;

public class XxGiftContentDialog extends BaseCustomDialogFragment implements View.OnClickListener {

    /**
     * Read back from the arguments in initView rather than set directly, so it comes back with the
     * arguments when the fragment is recreated.
     */
    private GiftDatas giftDatas;
    private XxRoundCornerImageView xinxin_gift_gameicon_detail;
    private TextView xinxin_tv_gift_name_detail;
    private TextView xinxin_tv_gift_surplus_detail;
    private TextView xinxin_tv_gift_deadline_detail;
    private TextView xinxin_btn_lookforgamecode;
    private TextView xinxin_tv_gift_content_detail;
    private TextView xinxin_tv_gift_getgift_detail;
    private ImageView xinxin_iv_close_dia;

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_gift_content";
    }

    /**
     * 初始化View
     */
    @Override
    public void initView(View view) {
        // Requires setGiftDatas to run before the dialog is shown; without it getArguments()
        // returns null here.
        giftDatas = (GiftDatas) getArguments().getSerializable("giftDatas");
        xinxin_gift_gameicon_detail = (XxRoundCornerImageView) view.findViewById(XxUtils.addRInfo("id","xinxin_gift_gameicon_detail"));
        ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(giftDatas.getImg(), xinxin_gift_gameicon_detail, true);
        xinxin_tv_gift_name_detail = (TextView) view.findViewById(XxUtils.addRInfo("id","xinxin_tv_gift_name_detail"));
        xinxin_tv_gift_name_detail.setText(giftDatas.getName());
        xinxin_tv_gift_surplus_detail = (TextView) view.findViewById(XxUtils.addRInfo("id","xinxin_tv_gift_surplus_detail"));
        // Concatenating with an empty string turns the count into text for setText.
        xinxin_tv_gift_surplus_detail.setText(""+giftDatas.getNum());
        xinxin_tv_gift_deadline_detail = (TextView) view.findViewById(XxUtils.addRInfo("id","xinxin_tv_gift_deadline_detail"));
        xinxin_tv_gift_deadline_detail.setText(giftDatas.getE_date());
        xinxin_btn_lookforgamecode = (TextView) view.findViewById(XxUtils.addRInfo("id","xinxin_btn_lookforgamecode"));

        xinxin_tv_gift_content_detail = (TextView) view.findViewById(XxUtils.addRInfo("id","xinxin_tv_gift_content_detail"));
        xinxin_tv_gift_content_detail.setText(giftDatas.getContent());

        xinxin_tv_gift_getgift_detail = (TextView) view.findViewById(XxUtils.addRInfo("id","xinxin_tv_gift_getgift_detail"));
        xinxin_tv_gift_getgift_detail.setText(giftDatas.getUsage());

        xinxin_iv_close_dia = (ImageView) view.findViewById(XxUtils.addRInfo("id","xinxin_iv_close_dia"));
        xinxin_iv_close_dia.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == xinxin_iv_close_dia){
            dismiss();
        }
    }

    /**
     * Builds a fresh Bundle on each call, replacing any earlier arguments; setArguments has to run
     * before the fragment is added.
     */
    public void setGiftDatas(GiftDatas giftDatas) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("giftDatas", giftDatas);
        setArguments(arguments);
    }
}
