/*
 * Detail dialog for one gift pack. It takes the pack through its arguments and, when handed the
 * inflated view, fills the icon, name, remaining count, deadline, content and usage views from it.
 * It closes when the close icon is tapped.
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

public class GiftContentDialog extends BaseCustomDialogFragment implements View.OnClickListener{

	private GiftDatas giftDatas;
	private XxRoundCornerImageView xinxin_gift_gameicon_detail;//礼包图标
	private TextView xinxin_tv_gift_name_detail;//礼包名称
	private TextView xinxin_tv_gift_surplus_detail;//剩余量
	private TextView xinxin_tv_gift_deadline_detail;//截止日期
	private TextView xinxin_btn_lookforgamecode;//查看礼包码
	private TextView xinxin_tv_gift_content_detail;//礼包内容
	private TextView xinxin_tv_gift_getgift_detail;//领取方式
	private ImageView xinxin_iv_close_dia;//关闭弹框
	/**
	 * Empty constructor the framework uses when it recreates the dialog; the pack then comes back
	 * from the saved arguments.
	 */
	public GiftContentDialog() {
	}

	/**
	 * Stores the pack in the arguments Bundle instead of a field so it survives recreation of the
	 * dialog.
	 */
	public GiftContentDialog(GiftDatas giftDatas){
		Bundle arguments = new Bundle();
		arguments.putSerializable("giftDatas", giftDatas);
		setArguments(arguments);
	}
	
	@Override
	public String getLayoutId() {
		return "xinxin_dialog_gift_content";
	}

	@Override
	public void initView(View view) {
		// Reads the pack from the arguments under the key set by the one-argument constructor.
		giftDatas = (GiftDatas) getArguments().getSerializable("giftDatas");
		xinxin_gift_gameicon_detail = (XxRoundCornerImageView) view.findViewById(XxUtils.addRInfo("id", "xinxin_gift_gameicon_detail"));
		ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(giftDatas.getImg(), xinxin_gift_gameicon_detail, true);
		xinxin_tv_gift_name_detail = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_gift_name_detail"));
		xinxin_tv_gift_name_detail.setText(giftDatas.getName());
		xinxin_tv_gift_surplus_detail = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_gift_surplus_detail"));
		xinxin_tv_gift_surplus_detail.setText(giftDatas.getNum()+"");
		xinxin_tv_gift_deadline_detail = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_gift_deadline_detail"));
		xinxin_tv_gift_deadline_detail.setText(giftDatas.getE_date());
		xinxin_btn_lookforgamecode = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_lookforgamecode"));
		xinxin_tv_gift_content_detail = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_gift_content_detail"));
		xinxin_tv_gift_content_detail.setText(giftDatas.getContent());
		xinxin_tv_gift_getgift_detail = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_gift_getgift_detail"));
		xinxin_tv_gift_getgift_detail.setText(giftDatas.getUsage());
		xinxin_iv_close_dia = (ImageView) view.findViewById(XxUtils.addRInfo("id", "xinxin_iv_close_dia"));
		xinxin_iv_close_dia.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the close icon registers this listener, so any other view passed in is ignored.
		if(v == xinxin_iv_close_dia){
			dismiss();
		}
	}

}
