/*
 * Shows a game update prompt with a title, text, package size, a confirm button and an optional
 * close button. The constructor loads the style and layout by resource name; showUpdateDialog then
 * looks up the views, wires the clicks and shows the dialog, so it must be called for each
 * showing. With no listener given, both buttons just dismiss the dialog.
 */
package com.tordarex.home.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelterel.account.util.ResourceUtil;

/**
 * @说明 游戏更新版本弹窗
 */
public class JoloGameUpdateDialog extends Dialog {
	private TextView titleTV,contentTV,sureTV;
	private TextView gameSizeTV;
	private ImageView cancelBtn;
	private Context ctx = null;

	public JoloGameUpdateDialog(Context context) {
		super(context, ResourceUtil.getStyleResIDByName(context, "jolo_WaitingDialogStyle"));
		setContentView(ResourceUtil.getLayoutResIDByName(context, "jolo_game_update_dlg"));
		// The application context is kept only for looking up view ids by name.
		ctx = context.getApplicationContext();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCanceledOnTouchOutside(false);
	}
	
	public void showUpdateDialog(String cancelID, String title, String content, String gameSize
		, String sure, View.OnClickListener btnListener) {
		titleTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(ctx, "update_title_tv"));
		contentTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(ctx, "update_content_tv"));
		gameSizeTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(ctx, "update_game_size_tv"));
		sureTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(ctx, "update_sure_tv"));
		cancelBtn = (ImageView)findViewById(ResourceUtil.getIdResIDByName(ctx, "close_btn"));
		//设置按钮点击事件
		sureTV.setTag(sure);
		// A null or empty cancelID hides the close button and leaves it untagged.
		if (TextUtils.isEmpty(cancelID)) {
			cancelBtn.setVisibility(View.GONE);
		} else {
			cancelBtn.setTag(cancelID);
		}
		
		if (null != btnListener) {
			sureTV.setOnClickListener(btnListener);
			cancelBtn.setOnClickListener(btnListener);
		} else {
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					JoloGameUpdateDialog.this.dismiss();
				}
			};
			sureTV.setOnClickListener(listener);
			cancelBtn.setOnClickListener(listener);
		}
		
		titleTV.setText(title);
		// Null or empty content falls back to a fixed message telling the user to tap confirm to
		// download the new package.
		if(null != content && !"".equals(content)) {
			contentTV.setText(content);
		} else {
			contentTV.setText("游戏有新版本更新，点击确定下载最新安装包！");
		}
		gameSizeTV.setText("安装包大小：【"+gameSize+"】");
		show();
	}
	public void dismissConfirmDlg(){
		dismiss();
	}
}
