// Stand-in for QuickSDK (outside code that no registry serves): init, exit and the activity results, handed to the channel's SdkAdapter.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;

import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.utility.AppConfig;

/**
 * 初始化、退出和 onActivityResult 交给渠道的 SdkAdapter；其余生命周期回调不做事。
 */
public class Sdk {
    private static final Sdk INSTANCE = new Sdk();

    private Sdk() {
    }

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String productCode, String productKey) {
        AppConfig.getInstance().init(activity, productCode);
        ISdkAdapter adapter = Channel.adapter("SdkAdapter");
        if (adapter == null) {
            QuickSDK.getInstance().getInitNotifier().onFailed(Channel.NOT_FOUND, Channel.adapterClassName("SdkAdapter"));
            return;
        }
        adapter.init(activity);
    }

    public void exit(Activity activity) {
        ISdkAdapter adapter = Channel.adapter("SdkAdapter");
        if (adapter == null) {
            QuickSDK.getInstance().getExitNotifier().onFailed(Channel.NOT_FOUND, Channel.adapterClassName("SdkAdapter"));
            return;
        }
        adapter.exit(activity);
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ISdkAdapter adapter = Channel.adapter("SdkAdapter");
        if (adapter != null) {
            adapter.onActivityResult(activity, requestCode, resultCode, data);
        }
    }
}
