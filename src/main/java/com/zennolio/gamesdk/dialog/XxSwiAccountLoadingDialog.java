/*
 * Loading dialog shown while logging in after an account switch, with a button to switch account
 * instead. setAccountCallBack must run before the view is built, because initView puts name into
 * the greeting and starts the timer. A Timer task fires at once and then every second and sends a
 * message to mHandler, which counts duration down. Once duration drops below zero the timer is
 * stopped, the dialog is dismissed and timeOutLogin is called. Tapping the button stops the timer
 * first and calls swiAccount instead.
 */
package com.zennolio.gamesdk.dialog;

import android.app.FragmentManager;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zennolio.gamesdk.dialog.callback.XxSwiAccountCallBack;
import com.zennolio.gamesdk.utils.XxUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @说明: 切换账号时登陆请求时的  loading进度条动画
 */

public class XxSwiAccountLoadingDialog extends BaseCustomDialogFragment implements View.OnClickListener {
    private Button xinxin_btn_swi_account;//切换账号按钮
    private XxSwiAccountCallBack twSwiAccountCallBack;//接口
    private TimerTask mTask;
    private Timer mTimer;
    private String name;
    private TextView xinxin_tv_loading_text;

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_swiaccountloading";
    }

    @Override
    public void initView(View view) {
        xinxin_btn_swi_account = (Button) view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_swi_account"));
        xinxin_btn_swi_account.setVisibility(View.VISIBLE);
        xinxin_btn_swi_account.setOnClickListener(this);
        xinxin_tv_loading_text = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_loading_text"));
        // name comes from setAccountCallBack, so that call has to come before the view is created.
        xinxin_tv_loading_text.setText("亲爱的" + name + "，登陆中");
        startTimer();
    }

    @Override
    public void onClick(View v) {

        // Stopping the timer first keeps a pending tick from also reaching timeOutLogin after
        // swiAccount.
        stopTimer();

        if (twSwiAccountCallBack != null) {
            twSwiAccountCallBack.swiAccount();
        }
        dismiss();
    }

    /**
     * @说明 停止倒计时的方法
     */
    private void stopTimer() {
        // Null checks and resetting the fields let stopTimer be called from both onClick and the
        // handler without harm.
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Landscape takes half the screen width, portrait 80%; height is the full screen height in
        // both cases.
        if (dm.widthPixels > dm.heightPixels) {
            getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.5), dm.heightPixels);
        } else {
            getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.8), dm.heightPixels);
        }
    }

    public void setAccountCallBack(XxSwiAccountCallBack accountCallBack, String name) {
        this.twSwiAccountCallBack = accountCallBack;
        this.name = name;

    }

    /**
     * Starting at 2000 with 1000 taken off per tick: the first tick gives 1000, the second 0 and
     * the third -1000, which ends the wait about two seconds after start.
     */
    private long duration = 2000;

    /**
     * 开始 模拟 两秒钟的  loading页面 然后 开始初始化 相应页面
     */
    public void startTimer() {
        mTimer = new Timer();
        mTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread; posting through mHandler moves the
                // countdown onto the thread whose Looper the Handler was created with.
                mHandler.sendEmptyMessage(1);
            }
        };
        mTimer.schedule(mTask, 0, 1000);

    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            duration = duration - 1000;
            Log.i("startTimer", "startTimer" + duration);
            if (duration < 0) {
                //初始化结束的时候 关闭掉定时器
                stopTimer();
                // dismissAllowingStateLoss is used because a tick can land after the host's state
                // has been saved, where plain dismiss throws IllegalStateException.
                dismissAllowingStateLoss();
                if (twSwiAccountCallBack != null) {
                    twSwiAccountCallBack.timeOutLogin();
                }
            }
        }
    };

}
