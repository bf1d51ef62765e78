/*
 * Dialog that shows a web notice before login. The tag passed to show is stored as the page URL
 * and loaded into the WebView in initView. A link to that same URL reloads in place, while any
 * other link opens XxCommonWebActivity with the URL as its "url" extra. The close icon dismisses
 * the dialog.
 */
package com.zennolio.gamesdk.dialog;

import android.app.FragmentManager;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.zennolio.gamesdk.activity.XxCommonWebActivity;
import com.zennolio.gamesdk.utils.XxUtils;

public class XxNoticeBeforeLoginDialog extends BaseCustomDialogFragment {
    private WebView xinxin_wv_notice;
    private ImageView xinxin_iv_close_dia;
    private String mPath;

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_notice_beforelogin";
    }

    @Override
    public void initView(View view) {
        xinxin_wv_notice = (WebView) view.findViewById(XxUtils.addRInfo("id","xinxin_webview_notice"));
        xinxin_iv_close_dia = (ImageView) view.findViewById(XxUtils.addRInfo("id","xinxin_iv_close_dia"));
        xinxin_iv_close_dia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        xinxin_wv_notice.loadUrl(mPath);
        xinxin_wv_notice.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {    //内部跳转
                // Both branches return true, so the WebView never handles a navigation by itself,
                // and only the notice URL is loaded here.
                if(!url.equals(mPath)){
                    getActivity().startActivity(new Intent(getActivity(), XxCommonWebActivity.class).putExtra("url",url));
                }else {
                    view.loadUrl(url);
                }

                return true;
            }
        });
        WebSettings settings = xinxin_wv_notice.getSettings();
        settings.setJavaScriptEnabled(true);// 设置支持javascript脚本
        settings.setSupportZoom(true); // 可以缩放
        // Built-in zoom together with setDisplayZoomControls(false) below keeps pinch zoom but
        // hides the on-screen buttons.
        settings.setBuiltInZoomControls(true); // 显示放大缩小的按钮
        settings.setUseWideViewPort(true);// 让页面自适应大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 适应屏幕
        settings.setLoadWithOverviewMode(true);// 缩放到屏幕大小显示
        settings.setDisplayZoomControls(false);// 设置是否显示缩放控制
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // initView loads mPath, so the tag given to show has to be the URL to display.
        mPath = tag;
        Log.e("xinxin",tag);
    }
}
