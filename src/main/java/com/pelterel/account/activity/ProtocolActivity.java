/*
 * Shows the usage-terms page in a WebView under a visible title bar with its own back handler. The
 * address is read from preferences under the use-protocol key with a built-in default, and links
 * followed inside the page stay in the same WebView.
 */
package com.pelterel.account.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelterel.account.util.ResourceUtil;
import com.pelterel.jolopay.JoloPay;
import com.pelterel.jolopay.utils.CommonPreferences;
import com.tordarex.home.ui.widget.DronwStateBarUtil;

public class ProtocolActivity extends Activity {
	private WebView protocolWB;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutResIDByName(this,
				"activity_normal_question"));
		DronwStateBarUtil.setDronwStateBar(this);
		initView();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {
		LinearLayout titleLL = (LinearLayout) findViewById(ResourceUtil
				.getIdResIDByName(this, "title_ll"));
		titleLL.setVisibility(View.VISIBLE);

		TextView titleTV = (TextView) findViewById(ResourceUtil
				.getIdResIDByName(this, "title_tv"));
		titleTV.setText(ResourceUtil.getStringResIDByName(this,
				"jolo_protocol_title"));
		protocolWB = (WebView) findViewById(ResourceUtil.getIdResIDByName(this,
				"normal_question_wb"));
		protocolWB.getSettings().setJavaScriptEnabled(true);
		String defaultURL = "http://service.example/getuseterm";
		// A value stored under SP_CP_USEPROTOCOL_URL_KEY in the JoloPay preferences file replaces
		// the default; with none stored the default address is loaded.
		String url = (String) CommonPreferences.getData(this,
				JoloPay.SP_CP_FILE_NAME,
				"SP_CP_USEPROTOCOL_URL_KEY", defaultURL);
		protocolWB.loadUrl(url);
		protocolWB.setVerticalScrollBarEnabled(false);
		protocolWB.setWebViewClient(new WebViewClient() {
			// Loading the link itself and returning true keeps navigation inside this WebView
			// instead of handing it to another app.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}

	/**
	 * Takes a View so it can serve as a click handler; it only closes this page.
	 */
	public void onBack(View view) {
		finish();
	}

}
