/*
 * Hosts a WebView showing the strategy page for the current game code. Its back control steps
 * through web history, and its share button sends the last finished page URL as plain text.
 * onCreateView wires the buttons, builds the start URL and calls init, which restores saved
 * WebView state or loads the page fresh. onPageFinished records each loaded URL, and onPause
 * snapshots the WebView state so a recreated view resumes where it left off.
 */
package com.tordarex.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.account.util.ResourceUtil;
import com.tordarex.home.utils.CommonUtils;

public class StrategyFragment extends Fragment {

	private WebView webView;
	private String webURL;
	private String gamecode;
	private Bundle webViewState;

	/**
	 * 当前页面加载完成后的URL
	 */
	private String PageFinishedURL = webURL;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(ResourceUtil.getLayoutResIDByName(getActivity(), "strategy_fragment"), null);
		gamecode = JoloAccoutUtil.getGameCode();
		LinearLayout backRL = (LinearLayout) view.findViewById(ResourceUtil.getIdResIDByName(getActivity(), "back_ll"));
		backRL.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back leaves the activity only when the last finished page is the start URL; on
				// any other page it steps back in WebView history.
				if (webURL.equals(PageFinishedURL)) {
					getActivity().finish();
				} else {
					webView.goBack();
				}
			}
		});
		View shareLL = view.findViewById(ResourceUtil.getIdResIDByName(getActivity(), "share_tv"));
		shareLL.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				StringBuffer sB = new StringBuffer();
				sB.append("我在玩");
				String playName = CommonUtils.getApplicationName(getActivity());
				sB.append(playName);
				sB.append("游戏最新攻略分享给你");
				if (null == PageFinishedURL) {
					PageFinishedURL = "https://strategy.example/bible.htm?m=index&gamecode="+gamecode;
				}
				sB.append(PageFinishedURL);
				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent.putExtra(Intent.EXTRA_TEXT, sB.toString());
				shareIntent.setType("text/plain");
				startActivity(Intent.createChooser(shareIntent, "分享到"));
			}
		});

		webView = (WebView) view.findViewById(ResourceUtil.getIdResIDByName(getActivity(), "strategy_webview"));
		webURL = "https://strategy.example/bible.htm?m=index&gamecode="+ gamecode;
		init(savedInstanceState);
		return view;
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void init(Bundle savedInstanceState) {
		// Prefers the snapshot taken in onPause over the framework bundle, and loads the start URL
		// with the account HTTP headers only when neither exists.
		if (null != webViewState) {
			webView.restoreState(webViewState);
		} else if (null != savedInstanceState) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(webURL,JoloAccoutUtil.getHttpHeader());
		}
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setAllowFileAccess(true);// 设置可以访问文件
		webSettings.setBuiltInZoomControls(false);// 不使用内置缩放控件
		webSettings.setJavaScriptEnabled(true);// 设置javascript可用
		webSettings.setDefaultTextEncodingName("utf-8");// 设置编码格式
		webSettings.setSupportZoom(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		// Cached content is used whenever present, even if expired, before going to the network.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				PageFinishedURL = url;
				super.onPageFinished(view, url);
			}
		});

	}

	@Override
	public void onPause() {
		super.onPause();
		webView.onPause();
		// Each pause creates a fresh bundle that replaces the earlier snapshot; init reads it when
		// the view is recreated within the same fragment instance.
		webViewState = new Bundle();
		webView.saveState(webViewState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (null != webView) {
			webView.saveState(outState);
		}
	}
	
}
