/*
 * A one-button message dialog. The constructor stores the title, the text and an optional
 * listener. onCreate inflates a layout found by name and fills in only the non-empty strings. It
 * then wires the OK view to dismiss the dialog and notify the listener.
 */
package com.pelterel.jolopay.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelterel.jolopay.utils.AndroidUtils;

public class OKDialog extends Dialog {
	public interface OnOKClickListener{
		void onOKClick();
	}

	private OnOKClickListener listener;
	private Context context;
	private String title;
	private String content;
	public OKDialog(Context context, String title, String content, OnOKClickListener listener){
		super(context, AndroidUtils.getSytleIDByName(context, "Theme.NoBg"));
		this.listener = listener;
		this.context = context;
		this.title = title;
		this.content = content;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(AndroidUtils.getLayoutResIDByName(context, "jolopay_okdlg"));
		
		
		TextView titleTV = (TextView) this.findViewById(AndroidUtils.getIdResIDByName(context, "okdlg_title"));
		TextView contentTV = (TextView) this.findViewById(AndroidUtils.getIdResIDByName(context, "okdlg_content"));
		TextView okTV = (TextView) this.findViewById(AndroidUtils.getIdResIDByName(context, "okdlg_ok"));
		// A null or empty title or content leaves whatever text the layout already defines.
		if(!TextUtils.isEmpty(title)){
			titleTV.setText(title);
		}
		if(!TextUtils.isEmpty(content)){
			contentTV.setText(content);
		}
		
		// The OK view is assumed to exist in the layout; unlike the close view in other dialogs,
		// it is not null-checked.
		okTV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Dismissal comes before the callback, so the listener runs after the dialog has
				// been told to close.
				OKDialog.this.dismiss();
				// The listener is optional; with null, tapping OK only closes the dialog.
				if(listener != null){
					listener.onOKClick();
				}
			}
		});
	}
}
