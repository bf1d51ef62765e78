package com.zennolio.logreport;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.zennolio.game.sdk.XXPayParams;
import com.zennolio.game.sdk.XXUserExtraData;
import com.zennolio.gamesdk.net.model.LoginReturn;

/**
 * 日志上报入口:记录初始化、注册、登录、支付、角色数据和生命周期事件
 */
public class LogReportUtils {

    private static LogReportUtils instance;

    private LogReportUtils() {
    }

    public static LogReportUtils getDefault() {
        if (instance == null) {
            instance = new LogReportUtils();
        }
        return instance;
    }

    public void initLogReport(Context context, Bundle info) {
        Log.i("xinxin", "logreport init");
    }

    public void onRegisterSuccReport(LoginReturn user) {
        Log.i("xinxin", "logreport register uid=" + user.getUid());
    }

    public void onLoginReport(LoginReturn user) {
        Log.i("xinxin", "logreport login uid=" + user.getUid());
    }

    public void onPayReport(XXPayParams params, boolean isConfirm) {
        Log.i("xinxin", "logreport pay order=" + params.getOrderID() + " price=" + params.getPrice() + " confirm=" + isConfirm);
    }

    public void onSubmitExtendDataReport(XXUserExtraData extraData) {
        Log.i("xinxin", "logreport role data type=" + extraData.getDataType() + " server=" + extraData.getServerID()
                + " role=" + extraData.getRoleID());
    }

    public void onResumeReport(Activity activity) {
        Log.i("xinxin", "logreport resume");
    }

    public void onPauseReport(Activity activity) {
        Log.i("xinxin", "logreport pause");
    }
}
