/*
 * Drags the floating button, snaps it to the nearer screen edge on release, and reports each
 * outcome to XxFloatView through the Handler given in setTwFloatViewOntouch. That setter must run
 * before any touch arrives. One shared instance comes from getInstance. XxFloatView's handler and
 * timer set its flags (small icon, menu shown, timer armed), and onTouch reads them. Between
 * gestures, mScreenX and mScreenY hold the resting position, and each move adds the finger's
 * travel to it. Returning false for a tap lets the view's click listener open the menu, while
 * returning true after a drag suppresses the click.
 */
package com.zennolio.gamesdk.floatView;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.zennolio.gamesdk.utils.XxUtils;

public class FloatViewOntouch implements View.OnTouchListener {

    //触摸悬浮窗
    private Context mContext;
    private int lastX, lastY;//圆点按下的时候的坐标
    private int dx, dy;//滑动的坐标
    private int mScreenX;
    /**
     * XxFloatView reads this value to keep the button's height when it re-pins the button to the
     * right edge.
     */
    public int mScreenY;

    private Handler mHander;

    private static FloatViewOntouch instance;//单例
    private boolean mIsFloatSmall = false;
    private boolean mIsPopShow = false;

    private XxFloatView mFloatLayout;
    private boolean mIsStartTimer = false;

    private Message floatViewToGo(View view, MotionEvent event, Message msg) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // The shift binds before the comparison, so the button's left edge is tested against half
        // the screen width. On a 1080 px screen, a button at x 300 snaps to 0 and reports 10026,
        // while one at x 600 snaps right and reports 10022.
        if (location[0] < (int) XxUtils.getScreenWidth(mContext) >> 1) {
            mScreenX = 0;
            mFloatLayout.update(mScreenX, mScreenY, -1, -1);
            msg.what = 10026;
        } else {
            mFloatLayout.getContentView().measure(0, 0);
            // The right-side x is the screen width minus the content view's width, so the button's
            // right side meets the screen edge.
            mScreenX = (int) XxUtils.getScreenWidth(mContext) - mFloatLayout.getContentView().getWidth();
            mFloatLayout.update(mScreenX, mScreenY, -1, -1);
            msg.what = 10022;
        }

        return msg;
    }

    /**
     * Created on first call; the same instance is attached as the touch listener and is also
     * called by XxFloatView.
     */
    public static FloatViewOntouch getInstance() {
        if (instance == null) {
            instance = new FloatViewOntouch();
        }
        return instance;
    }

    public void isFloatHint(boolean isHint, int type) {
        if (mHander != null) {
            Message msg = mHander.obtainMessage();
            msg.obj = isHint;
            msg.what = type;
            mHander.sendMessage(msg);
        }
    }

    public void isStartTimer(boolean isStart) {
        mIsStartTimer = isStart;
    }

    private boolean mIsTimeGet;

    /**
     * Zeroing the resting position means the next drag starts from the top-left corner.
     */
    public void onDestory() {
        lastX = 0;
        lastY = 0;
        dx = 0;
        dy = 0;
        mScreenX = 0;
        mScreenY = 0;
    }
    private boolean mIsSendMsg = true;
    private int[] location = new int[2];
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //小球状态判断点击 取消开启定时器任务 找回大圆点
                if (mIsFloatSmall) {
                    Message msg = mHander.obtainMessage();
                    msg.what = 10021;
                    msg.obj = false;
                    mHander.sendMessage(msg);
                    Log.i("xinxin","samll icon , interreupt");
                    mIsSendMsg = false;
                    return true;
                }

                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                //当手指离开的时候，悬浮球与所在屏幕的边缘最近的距离靠近
                mIsSendMsg = true;
                // The y from the last move becomes the new resting y. No resting x is taken from
                // dx, because floatViewToGo replaces x with an edge position.
                mScreenY = dy;
                Message msg = mHander.obtainMessage();
                boolean isClick = false;
                msg = floatViewToGo(mFloatLayout.getContentView(), event, msg);

                // Finger travel under 10 px on both axes counts as a tap; for example, down at
                // (100, 400) and up at (105, 406).
                if (Math.abs((int) event.getRawX() - lastX) < 10
                        && Math.abs((int) event.getRawY() - lastY) < 10) {
                    isClick = true;
                }
                if (isClick) {
                    msg.obj = false;
                    // The snap message is sent for taps too, so the side is recorded before the
                    // click listener runs. Returning false lets that click fire.
                    mHander.sendMessage(msg);
                    return false;
                } else {
                    msg.obj = true;
                    mHander.sendMessage(msg);
                    return true;
                }
            case MotionEvent.ACTION_MOVE:
                //拖动时停止计时
                if (mIsStartTimer) {
                    Message msg1 = mHander.obtainMessage();
                    msg1.what = 10023;
                    mHander.sendMessage(msg1);
                    Log.i("xinxin","timer start");
                    mIsStartTimer = false;
                }
                if (!mIsSendMsg){
                    Log.i("xinxin","not sendmsg, interupt");
                    return false;
                }
                if (mIsPopShow) {
                    Log.i("xinxin","pop is showing, interupt");
                    return false;
                }

                // The new position is the resting position plus finger travel: resting at (0,
                // 400), down at (30, 430) and moved to (130, 530) gives dx 100 and dy 500.
                dx = (int) event.getRawX() - lastX + mScreenX;
                dy = (int) event.getRawY() - lastY + mScreenY;

                Log.i("xinxin","dx="+dx+"----"+"dy="+dy);
                // On Android N and later, y is clamped between 0 and the screen height minus the
                // button height. With a 120 px button on a 1920 px screen, dy 40 becomes 0 and dy
                // 1850 becomes 1800.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    mFloatLayout.getContentView().measure(0,0);
                    int height = mFloatLayout.getContentView().getHeight()/2;
                    if(dy < height){
                        dy = 0;
                    }
                    if(dy > XxUtils.getScreenHeight(mContext) - (2*height)){
                        dy = (int)(XxUtils.getScreenHeight(mContext) - (2*height));
                    }
                }

                mFloatLayout.update(dx, dy, -1, -1);
                break;
        }
        return false;
    }

    public void setIsFloatSmall(boolean isSmall) {
        mIsFloatSmall = isSmall;
    }

    public void setIsPopShow(boolean isShow) {
        this.mIsPopShow = isShow;
    }

    public void setTwFloatViewOntouch(Context context, Handler handler, XxFloatView view) {
        this.mHander = handler;
        this.mFloatLayout = view;
        mContext = context;
    }

    public void setIsTimeGet(boolean isGet) {
        mIsTimeGet = isGet;
    }
}
