/*
 * A modal confirm dialog that shows a message with up to two buttons, looking up its style, layout
 * and view ids by resource name at run time. The constructor inflates the layout, and each
 * showConfirmDlg call refills the text, buttons and click handlers before showing the dialog.
 */
package com.pelterel.account.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelterel.account.util.ResourceUtil;

public class ConfirmDlg extends Dialog {
	private Context ctx;

	public ConfirmDlg(Context context) {
		super(context, ResourceUtil.getStyleResIDByName(context,
				"jolo_WaitingDialogStyle"));
		setContentView(ResourceUtil.getLayoutResIDByName(context,
				"jolo_confirm_dlg"));
		// Kept as the application context and used only for the id lookups in showConfirmDlg.
		ctx = context.getApplicationContext();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setCanceledOnTouchOutside(false);
	}

	public void showConfirmDlg(CharSequence content, String ok, String cancel,
			View.OnClickListener listener) {
		TextView contentTV = (TextView) findViewById(ResourceUtil
				.getIdResIDByName(ctx, "confirm_content_tv"));
		contentTV.setText(content);
		Button okBtn = (Button) findViewById(ResourceUtil.getIdResIDByName(ctx,
				"dlg_ok_btn"));
		// An empty or null label hides the button; otherwise the label is also stored as the tag,
		// so one shared listener can tell the two buttons apart through v.getTag().
		if (TextUtils.isEmpty(ok)) {
			okBtn.setVisibility(View.GONE);
		} else {
			okBtn.setText(ok);
			okBtn.setTag(ok);
		}
		Button cancelBtn = (Button) findViewById(ResourceUtil.getIdResIDByName(
				ctx, "dlg_cancel_btn"));
		if (TextUtils.isEmpty(cancel)) {
			cancelBtn.setVisibility(View.GONE);
		} else {
			cancelBtn.setText(cancel);
			cancelBtn.setTag(cancel);
		}
		// A caller's listener replaces the default dismissal, so it must call dismissConfirmDlg
		// itself; with no listener both buttons just close the dialog.
		if (listener != null) {
			okBtn.setOnClickListener(listener);
			cancelBtn.setOnClickListener(listener);
		} else {
			View.OnClickListener defListener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismissConfirmDlg();
				}
			};
			okBtn.setOnClickListener(defListener);
			cancelBtn.setOnClickListener(defListener);
		}
		show();
	}

	public void dismissConfirmDlg() {
		dismiss();
	}

}
