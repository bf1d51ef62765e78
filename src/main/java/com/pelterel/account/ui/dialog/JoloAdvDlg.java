/*
 * A notice dialog with a title, a body and an optional contact line, closed by its close button.
 * The constructor binds the three text views and the close handler once, and showAdvDlg fills the
 * views and shows the dialog.
 */
package com.pelterel.account.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelterel.account.util.ResourceUtil;

public class JoloAdvDlg extends Dialog {

	private TextView titleTV;
	private TextView contentTV;
	private TextView qqTV;

	public JoloAdvDlg(Context context) {
		super(context, ResourceUtil.getStyleResIDByName(context, "jolo_WaitingDialogStyle"));
		setContentView(ResourceUtil.getLayoutResIDByName(context, "jolo_adv_dlg"));

		titleTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(context, "adv_title_tv"));
		contentTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(context, "adv_content_tv"));
		qqTV = (TextView) findViewById(ResourceUtil.getIdResIDByName(context, "adv_qq_tv"));
		findViewById(ResourceUtil.getIdResIDByName(context, "close_btn")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JoloAdvDlg.this.dismiss();
			}
		});
		// Touches outside the dialog do not cancel it.
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void showAdvDlg(String title, String content, String qq) {
		titleTV.setText(title);
		contentTV.setText(content);
		// INVISIBLE rather than GONE, so an empty contact line still keeps its space in the
		// layout; otherwise the number is shown after a fixed label.
		if (TextUtils.isEmpty(qq)) {
			qqTV.setVisibility(View.INVISIBLE);
		} else {
			qqTV.setVisibility(View.VISIBLE);
			qqTV.setText("活动Q群：" + qq);
		}
		show();
	}
}
