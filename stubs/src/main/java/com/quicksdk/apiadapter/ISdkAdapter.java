// Stand-in for QuickSDK (outside code that no registry serves): what a channel's SdkAdapter implements.
package com.quicksdk.apiadapter;

import android.app.Activity;
import android.content.Intent;

public interface ISdkAdapter {
    void checkUpdate(Activity activity);

    String getChannelSdkVersion();

    String getSdkSubVersion();

    void init(Activity activity);

    boolean isShowExitDialog();

    void exit(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
