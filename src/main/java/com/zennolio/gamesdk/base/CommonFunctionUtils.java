package com.zennolio.gamesdk.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.zennolio.game.sdk.utils.XXHttpUtils;
import com.zennolio.gamesdk.net.net.NetworkCheck;

import java.io.File;

/**
 * 应用与设备的常用信息
 */
public class CommonFunctionUtils {

    /**
     * 推广渠道id,取meta-data XINXIN_AGENT_ID
     */
    public static String getAgentId(Context context) {
        return XXHttpUtils.getStringFromMateData(context, "XINXIN_AGENT_ID");
    }

    /**
     * 推广位id,取meta-data XINXIN_SITE_ID
     */
    public static String getSiteId(Context context) {
        return XXHttpUtils.getStringFromMateData(context, "XINXIN_SITE_ID");
    }

    /**
     * 渠道支持的功能列表(逗号分隔),取meta-data XINXIN_CONTROL_TYPE
     */
    public static String getControlType(Context context) {
        return XXHttpUtils.getStringFromMateData(context, "XINXIN_CONTROL_TYPE");
    }

    public static String getVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static int getAPIVersion(Context context) {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isNetWorkAvailable(Context context) {
        return NetworkCheck.isNetworkAvailable(context);
    }

    public static boolean readSIMCard(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 删除目录下的所有文件和子目录,保留目录本身
     */
    public static void deleteSubFile(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteSubFile(file.getPath());
            }
            file.delete();
        }
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
