package com.zennolio.logreport;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.zennolio.game.sdk.XXPayParams;
import com.zennolio.game.sdk.XXUserExtraData;
import com.zennolio.gamesdk.net.http.PostFormBuilder;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.LoginReturn;
import com.zennolio.gamesdk.net.service.BaseService;

/**
 * 日志上报入口:记录初始化、注册、登录、支付、角色数据和生命周期事件;
 * 注册、支付上报到广告回传(BaseService.GDT_*),登录上报到日志接口(BaseService.LOG_URL)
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
        post(BaseService.GDT_SUCCESS_REPORT, "register", "uid", user.getUid(), "uname", user.getUname());
    }

    public void onLoginReport(LoginReturn user) {
        Log.i("xinxin", "logreport login uid=" + user.getUid());
        post(BaseService.LOG_URL, "login", "uid", user.getUid(), "uname", user.getUname());
    }

    public void onPayReport(XXPayParams params, boolean isConfirm) {
        Log.i("xinxin", "logreport pay order=" + params.getOrderID() + " price=" + params.getPrice() + " confirm=" + isConfirm);
        post(BaseService.GDT_PAY_REPORT, "pay", "orderid", params.getOrderID(), "price", String.valueOf(params.getPrice()),
                "confirm", isConfirm ? "1" : "0");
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

    /** 向上报地址提交事件名与参数(参数名、值成对),带上公共参数 */
    static void post(String url, String event, String... params) {
        PostFormBuilder builder = XxHttpUtils.getInstance().post(url).addParams("event", event);
        for (int i = 0; i + 1 < params.length; i += 2) {
            builder.addParams(params[i], params[i + 1]);
        }
        builder.build().execute();
    }
}
