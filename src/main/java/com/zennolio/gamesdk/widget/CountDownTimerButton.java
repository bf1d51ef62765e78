package com.zennolio.gamesdk.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 获取验证码按钮: 验证码发送后倒计时, 倒计时期间不可点击
 */
public class CountDownTimerButton extends Button {

    private static final long TOTAL_TIME = 60 * 1000;
    private CharSequence mDefaultText;

    public CountDownTimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startTimer() {
        mDefaultText = getText();
        setEnabled(false);
        new CountDownTimer(TOTAL_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished / 1000) + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                setText(mDefaultText);
                setEnabled(true);
            }
        }.start();
    }
}
