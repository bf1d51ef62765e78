/*
 * Declares the reporting contract that a logging backend implements, covering setup, account
 * results, payments and activity lifecycle callbacks. Every method is abstract, so the class holds
 * no state and sets no call order.
 */
package com.zennolio.logreport;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.zennolio.game.sdk.XXPayParams;
import com.zennolio.gamesdk.net.model.LoginReturn;

import java.util.Objects;

/**
 * 日志上报接口,方便不同地方使用
 */
public abstract class LogReportBuild {

    public abstract void initGdtReport(Application application);
    /**
     * initGdtReport takes the whole Application, while this method takes a Context plus a Bundle
     * of setup info.
     */
    public abstract void initLogReport(Context context, Bundle info);

    public abstract void onRegisterReport(LoginReturn user);
    /**
     * Reports a failed registration with its code and text, instead of a LoginReturn.
     */
    public abstract void onRegisterErrorReport(int code, String desc);

    public abstract void onLoginReport(LoginReturn user);

    /**
     * isConfirm lets one method report a payment in both its confirmed and unconfirmed states,
     * using the same params type that onOrderReport receives.
     */
    public abstract void onPayReport(XXPayParams params,final boolean isConfirm);
    public abstract void onOrderReport(XXPayParams params);
    public abstract void onEventReport(Objects event);

    public abstract void onResumeReport(Activity activity);
    public abstract void onPauseReport(Activity activity);
    public abstract void onSaveInstanceStateReport(Bundle savedInstanceState);
    public abstract void onConfigurationChangedReport(Configuration newConfig);
    public abstract void onActivityResultReport(int requestCode, int resultCode, Intent data);

    /**
     * Unlike the hooks above, these are protected, so only subclasses and this package can call
     * them.
     */
    protected abstract void onStopReport();
    protected abstract void onRestartReport();
    protected abstract void onDestroyReport();
    protected abstract void onNewIntentReport(Intent intent);
}
