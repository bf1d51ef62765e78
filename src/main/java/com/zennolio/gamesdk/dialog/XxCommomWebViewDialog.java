/*
 * Shows a web page in a WebView under a title bar, with a close button that dismisses the dialog.
 * The URL and title travel in the fragment arguments: the two-argument constructor sets them and
 * initView reads them back.
 */
package com.zennolio.gamesdk.dialog;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolio.gamesdk.utils.XxUtils;

public class XxCommomWebViewDialog extends BaseCustomDialogFragment implements View.OnClickListener {
	private String title;
	private String url;

	private WebView xinxin_dialog_webview;
	private ImageView xinxin_iv_close_dia;
	private TextView xinxin_tv_top_title;

	public XxCommomWebViewDialog() {
	}

	/**
	 * @param url         url
	 * @param title       title
	 */
	public XxCommomWebViewDialog(String url, String title) {
		// Kept as arguments, the values survive the system recreating the fragment, which it does
		// through the no-argument constructor.
		Bundle arguments = new Bundle();
		arguments.putString("url", url);
		arguments.putString("title", title);
		setArguments(arguments);
	}

	@Override
	public String getLayoutId() {
		return "xinxin_dialog_commom_webview";
	}

	@Override
	public void initView(View view) {
		xinxin_dialog_webview = (WebView) view.findViewById(XxUtils.addRInfo("id", "xinxin_dialog_webview"));
		xinxin_tv_top_title = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_top_title"));
		// Arguments are required here. The no-argument constructor sets none, so setArguments must
		// have been called before the view is built.
		url = getArguments().getString("url");
		title = getArguments().getString("title");

		xinxin_dialog_webview.loadUrl(url);
		xinxin_tv_top_title.setText(title);

		xinxin_iv_close_dia = (ImageView) view.findViewById(XxUtils.addRInfo("id", "xinxin_iv_close_dia"));
		xinxin_iv_close_dia.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (xinxin_iv_close_dia == view) {
			dismiss();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the WebView reference once the fragment is destroyed.
		xinxin_dialog_webview = null;
	}
}
