/*
 * Keeps one process-wide waiting dialog in a static field: showWaitDlg builds it on first use and
 * shows it, and dismissWaitDlg hides it and drops the reference.
 */
package com.pelterel.account.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.pelterel.account.util.ResourceUtil;

public class CustomWaitingDialog extends Dialog {
	private static CustomWaitingDialog waitDlg = null;

	public CustomWaitingDialog(Context context) {
		super(context, ResourceUtil.getStyleResIDByName(context,
				"jolo_WaitingDialogStyle"));
		setContentView(ResourceUtil.getLayoutResIDByName(context,
				"jolo_progressdlg"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setCanceledOnTouchOutside(false);
	}

	public static void showWaitDlg(Context ctx) {
		if (waitDlg == null) {
			waitDlg = new CustomWaitingDialog(ctx);
		}
		waitDlg.show();
	}

	public static void dismissWaitDlg() {
		if (waitDlg != null && waitDlg.isShowing()) {
			waitDlg.dismiss();
		}
		// Cleared even when the dialog is not showing, so the next showWaitDlg builds a new dialog
		// on the context it is given instead of reusing the old one.
		waitDlg = null;
	}

}
