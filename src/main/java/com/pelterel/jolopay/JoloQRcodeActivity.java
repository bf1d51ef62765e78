package com.pelterel.jolopay;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelterel.jolopay.cache.PicMgr;
import com.pelterel.jolopay.units.JoloPayChannel;
import com.pelterel.jolopay.utils.AndroidUtils;
import com.pelterel.jolopay.utils.ClientInfo;

/**
 * 扫码支付页: 显示支付后台为订单生成的二维码图片(订单串 orderString 为图片地址), 用支付宝/微信扫码支付
 */
public class JoloQRcodeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String channel = getIntent().getStringExtra("channel");
		String orderString = getIntent().getStringExtra("orderString");

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		TextView titleTV = new TextView(this);
		titleTV.setText(AndroidUtils.getStringResIDByName(this, JoloPayChannel.isAlipayQRcode(channel)
				? "jolopay_channel_alipay_qrcode" : "jolopay_channel_weixin_qrcode"));
		layout.addView(titleTV);
		ImageView qrcodeIV = new ImageView(this);
		int size = ClientInfo.getInstance(this).getScreenWidth() * 2 / 3;
		layout.addView(qrcodeIV, new LinearLayout.LayoutParams(size, size));
		setContentView(layout);
		PicMgr.getInstance(this).loadBitmap(qrcodeIV, orderString);
	}
}
