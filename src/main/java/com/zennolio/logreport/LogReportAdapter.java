/*
 * Turns the event and lifecycle hooks of LogReportBuild into no-ops, so subclasses need to
 * implement only the init, register, login, pay and order reports.
 */
package com.zennolio.logreport;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.Objects;

public abstract class LogReportAdapter extends LogReportBuild {

    public void onEventReport(Objects event){}

    public void onResumeReport(Activity activity){}
    public void onPauseReport(Activity activity){}
    public void onSaveInstanceStateReport(Bundle savedInstanceState){}
    public void onConfigurationChangedReport(Configuration newConfig){}
    public void onActivityResultReport(int requestCode, int resultCode, Intent data){}

    /**
     * These stay protected, as in the base class, so only this package and subclasses can call
     * them.
     */
    protected void onStopReport(){}
    protected void onRestartReport(){}
    protected void onDestroyReport(){}
    protected void onNewIntentReport(Intent intent){}
}
