package com.zennolio.gamesdk.versionupdate.versionupdates;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.zennolio.gamesdk.base.CommonFunctionUtils;
import com.zennolio.gamesdk.net.model.XxNewAppVersionInfo;
import com.zennolio.gamesdk.net.service.SystemService;
import com.zennolio.gamesdk.net.status.XxBaseInfo;

/**
 * 版本检查:在后台线程向后台查询更新,有新版本时弹框提示
 */
public class VersionUpdateManager {

    private static VersionUpdateManager instance;

    private VersionUpdateManager() {
    }

    public static VersionUpdateManager getDefault() {
        if (instance == null) {
            instance = new VersionUpdateManager();
        }
        return instance;
    }

    public void checkVersion(final Activity activity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final XxNewAppVersionInfo info = SystemService.getInstance().checkAppUpdate(XxBaseInfo.gAppId,
                            CommonFunctionUtils.getVersion(activity), CommonFunctionUtils.getAgentId(activity));
                    Log.i("xinxin", "checkVersion is_update=" + info.getIs_update() + " version=" + info.getVersion());
                    if (info.getIs_update() != 1) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (activity.isFinishing()) {
                                return;
                            }
                            new AlertDialog.Builder(activity)
                                    .setTitle("版本更新")
                                    .setMessage("发现新版本" + info.getVersion() + "，请更新到最新版本")
                                    .setPositiveButton("确定", null)
                                    .show();
                        }
                    });
                } catch (Exception e) {
                    Log.e("xinxin", "checkVersion error: " + e.getMessage());
                }
            }
        }).start();
    }
}
