/*
 * Decides how the game activity is reached. When the X5-with-cache metadata flag is set, it
 * initializes the Tencent X5 core behind a loading dialog and races that against a timeout;
 * otherwise it opens XinxinH5GameActivity at once. Whichever of the timeout or onViewInitFinished
 * comes first records the result in WebviewSelectHandler, dismisses the dialog, starts the game
 * activity and finishes the calling activity. The later of the two does nothing.
 */
package com.zennolio.mobile.webview;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.gamesdk.widget.XxLoadingDialog;
import com.zennolio.mobile.activity.XinxinH5GameActivity;
import com.zennolio.mobile.handler.WebviewSelectHandler;
import com.zennolio.mobile.webview.inter.ITmer;
import com.zennolio.mobile.webview.timer.TimerHandler;

public class X5Handler {

    public static void initQbSdk(final Application application, final Activity activity) {
        if (WebviewSelectHandler.isX5andCacheWebview(activity)) { //判断配置
            // A one-element array, because the anonymous callbacks below can only capture
            // effectively final locals but must flip this flag. It makes the timeout path and the
            // init callback mutually exclusive.
            final boolean[] isX5Inited = {false}; // 本次初始化是否已打开游戏页面
            Log.i("xinxin", "initQbSdk begin");
            XxLoadingDialog.showDialogForLoading(activity, activity.getString(XxUtils.addRInfo(activity, "string", "init_X5SDK"))
                    , false); //    初始化X5提示加载进度对话框
            // If 20000 elapses on the TimerHandler before X5 reports, X5 is marked failed and the
            // game opens anyway.
            new TimerHandler().start(activity, 20000, new ITmer() { //    设置超时x5初始化失败处理流程
                @Override
                public void onTimesUp() {
                    if (!isX5Inited[0]) {
                        isX5Inited[0] = true;
                        Log.i("xinxin", "X5初始化失败,调用原生webview");
                        WebviewSelectHandler.setX5InitSuccess(false);
                        XxLoadingDialog.cancelDialogForLoading(activity);
                        activity.startActivity(new Intent(activity, XinxinH5GameActivity.class));
                        activity.finish();//X5初始化超时跳转原生webview
                    }
                }
            });
            QbSdk.setDownloadWithoutWifi(true);
            // x5内核初始化接口
            QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {
                    Log.i("xinxin", "X5 QbSdk onCoreInitFinished");
                }

                @Override
                public void onViewInitFinished(boolean is_success) {
                    // 是否使用X5内核
                    Log.i("xinxin", " onViewInitFinished is " + is_success + "  x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核");
                    // Either outcome opens the game; only the recorded flag differs. For example,
                    // is_success false stores false just as a timeout does.
                    if (!isX5Inited[0]) {
                        isX5Inited[0] = true;
                        if (is_success) {
                            Log.i("xinxin", "x5內核初始化成功,打开游戏页面");
                            //初始化成功
                            WebviewSelectHandler.setX5InitSuccess(true);
                        } else {
                            Log.i("xinxin", "x5內核初始化不成功, x5内部自动切换到原生webview");
                            WebviewSelectHandler.setX5InitSuccess(false);
                        }
                        XxLoadingDialog.cancelDialogForLoading(activity);
                        activity.startActivity(new Intent(activity, XinxinH5GameActivity.class));
                        activity.finish();
                    }
                }
            };
            //初始化X5内核环境
            QbSdk.initX5Environment(application.getApplicationContext(), cb);
        } else {
            //原生H5框架
            activity.startActivity(new Intent(activity, XinxinH5GameActivity.class));
            // On this path isX5InitSuccess keeps whatever value it already holds, which is true
            // unless it was set otherwise.
            activity.finish();
        }
    }
}
