/*
 * Shows the floating button as a single shared PopupWindow over an activity and runs its life
 * cycle through one Handler that FloatViewOntouch and FloatMenuOnClick post to. setConfig should
 * be called before startFloatView, which inflates the layout, attaches the touch and click
 * listeners, shows the window at the top-left and starts the shrink timer. The timer counts 100 ms
 * ticks and, unless a drag or an open menu cancels it, swaps in small drawables after about three
 * seconds. A later tap on the small icon restores the normal look and restarts the count.
 * onDestroyFloatView dismisses the menus and the window and resets the shared touch state.
 */
package com.zennolio.gamesdk.floatView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.zennolio.gamesdk.net.model.LoginConfigBean;
import com.zennolio.gamesdk.utils.XxUtils;

import java.util.Timer;
import java.util.TimerTask;

public class XxFloatView extends PopupWindow {

    private Activity mContext;
    private ImageButton mFloatView;
    private View mFloatLayout;
    private View mParentView;
    private static XxFloatView mInstance;

    /**
     * These are the same position codes as in FloatMenuOnClick; the touch listener sends them as
     * message what values after snapping.
     */
    private final int POSITIONLEFT=10026;
    private final int POSITIONRIGHT=10022;
    private boolean isPopInRight = false;


    //悬浮按钮点击响应
    private FloatMenuOnClick mFloatViewOnClick;
    private int mPosition=POSITIONLEFT;

    private Timer mTimer;
    private int mCnt;

    private LoginConfigBean.DataBean loginConfigBean;

    /**
     * Resetting mCnt here means a restarted timer counts from zero. The timer task also calls this
     * itself once the swap is done.
     */
    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mCnt = 0;
    }

    private boolean mIsFloatViewSmall;
    private boolean mIsPopMenuShow;

    /**
     * Handler() binds to the looper of the thread that builds the instance. Case 10021 still
     * switches explicitly to the UI thread through runOnUiThread.
     */
    private Handler mHandler = new Handler() {
        @SuppressLint("NewApi")
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                // Shows the layout again, dismisses any menu and clears the menu-shown flag. The
                // countdown restarts only when the icon is not already small.
                case 10017://开启定时器任务
                    if (!mIsFloatViewSmall) {
                        startTimer();
                    }
                    mFloatLayout.setVisibility(View.VISIBLE);
                    mFloatViewOnClick.setPopToHint(false);
                    FloatViewOntouch.getInstance().setIsPopShow(false);
                    break;
                // Hides the whole button and dismisses any open menu, without changing the timer.
                case 10002:
                    mFloatLayout.setVisibility(View.GONE);
                    mFloatViewOnClick.setPopToHint(true);
                    break;
                // A menu has closed, so both menu flags are cleared and a fresh countdown starts.
                case 10025:
                    mIsPopMenuShow = false;
                    FloatViewOntouch.getInstance().setIsPopShow(false);
                    startTimer();
                    break;
                // FloatMenuOnClick sends this when a menu opens; the countdown stops so the button
                // does not shrink under the menu.
                case 10020:
                    mIsPopMenuShow = true;
                    FloatViewOntouch.getInstance().setIsPopShow(true);
                    cancelTimer();
                    break;
                // These are snap results from FloatViewOntouch. The side is kept for the shrink
                // layout and passed to the click listener so the next menu opens toward the
                // screen's interior, then the countdown restarts.
                case POSITIONLEFT:
                    isPopInRight = false;
                    mFloatViewOnClick.setPosition(POSITIONLEFT);
                    startTimer();
                    break;
                case POSITIONRIGHT:
                    isPopInRight = true;
                    mFloatViewOnClick.setPosition(POSITIONRIGHT);
                    startTimer();
                    break;
                // The first drag move after a timer start stops the countdown, so the button
                // cannot shrink in the middle of a drag.
                case 10023:
                    cancelTimer();
                    break;
                case 10024:
                    FloatViewOntouch.getInstance().setIsPopShow(false);
                    break;
                case 10021:
                    // Restores the normal drawables. On the right edge, the full-size button is
                    // re-pinned at screen width minus its width, because the small layout had
                    // moved it partly off screen.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Drawable d = mContext.getResources().getDrawable(XxUtils.addRInfo("drawable", "xinxin_toolbar_normalbtn"));
                            mFloatView.setBackground(d);
                            mFloatRedDot.setImageResource(XxUtils.addRInfo("drawable","xinxin_red_dot"));
                            if (isPopInRight){
                                XxFloatView.this.update((int) XxUtils.getScreenWidth(mContext) - getContentView().getWidth(), FloatViewOntouch.getInstance().mScreenY, -1, -1);
                            }
                        }
                    });
                    mIsFloatViewSmall = false;
                    FloatViewOntouch.getInstance().setIsFloatSmall(false);
                    startTimer();
                    break;
            }
            // Runs after every case: while a menu is open, any countdown started above is
            // cancelled at once, for example one started by a snap message that arrives during an
            // open menu.
            if(mIsPopMenuShow){
                XxFloatView.this.cancelTimer();
            }
        }
    };
    public static XxFloatView getInstance(){
        if (mInstance == null){
            mInstance = new XxFloatView();
        }
        return mInstance;
    }

    private void initView() {
        // The layout and ids are looked up by name through XxUtils.addRInfo, so resources with
        // exactly these names must exist.
        mFloatLayout = LayoutInflater.from(mContext).inflate(XxUtils.addRInfo("layout", "xinxin_service_floatwindow"), null, false);
        mFloatView = (ImageButton) mFloatLayout.findViewById(XxUtils.addRInfo("id", "img_floatwindows"));//浮点UI
        mFloatRedDot = (ImageView) mFloatLayout.findViewById(XxUtils.addRInfo("id", "xinxin_red_dot_float"));

        // The decor view's first child is the anchor for this window and for both menus.
        mParentView = ((ViewGroup) (mContext.getWindow().getDecorView())).getChildAt(0);//获取window最上层UI

        //初始化悬浮按钮响应函数
        mFloatViewOnClick = new FloatMenuOnClick(mContext, mHandler, mFloatView,mParentView,loginConfigBean);

        // The touch listener must get the Handler and this window before it is attached below,
        // because onTouch calls into both.
        FloatViewOntouch.getInstance().setTwFloatViewOntouch(mContext, mHandler, this);

        //响应悬浮窗拖动事件
        mFloatView.setOnTouchListener(FloatViewOntouch.getInstance());
        //响应系统悬浮窗点击事件
        mFloatView.setOnClickListener(mFloatViewOnClick);

        // 设置 TwFloatView 弹窗口的宽高
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹窗内容view
        this.setContentView(mFloatLayout);
        // Before Android N only Gravity.LEFT is passed. From N on, LEFT | TOP puts the window at
        // the top-left corner, the same origin the touch listener's x and y values use.
        if ((mParentView != null) && (!this.isShowing())) {
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
                this.showAtLocation(mParentView, Gravity.LEFT, 0, 0);
            else
                this.showAtLocation(mParentView, Gravity.LEFT | Gravity.TOP, 0, 0);

            // The red dot is shown only when the config's red_tip is 1; a missing config hides it.
            if(loginConfigBean!= null){
                if(loginConfigBean.getRed_tip() == 1){
                    mFloatRedDot.setVisibility(View.VISIBLE);
                }else{
                    mFloatRedDot.setVisibility(View.GONE);
                }
            }else{
                mFloatRedDot.setVisibility(View.GONE);
            }
        }
    }
    private boolean mIsFirLogin = true;
    private ImageView mFloatRedDot;

    @SuppressLint("NewApi")
    private void startTimer() {
        //设置悬浮球的状态 true缩小 false不缩小
        FloatViewOntouch.getInstance().setIsFloatSmall(false);
        // Any running timer is replaced, so only one countdown exists at a time.
        mCnt = 0;
        if (mTimer != null) {
            mTimer.cancel();
        }
        // The first start, from startFloatView, leaves the drag-cancel flag unset. Every later
        // start makes the next drag move send 10023.
        if (!mIsFirLogin) {
            FloatViewOntouch.getInstance().isStartTimer(true);
        }else {
            mIsFirLogin = false;
        }
        mTimer = new Timer();
        //每100ms计数一次，到时后将悬浮球切换为小图模式
        mTimer.schedule(new TimerTask() {
            public void run() {
                mCnt++;

                //延时3s，将浮点球变成小图模式
                if (mCnt == 28) {
                    // From two ticks before the swap, the touch listener already treats a down as
                    // a tap on the small icon.
                    FloatViewOntouch.getInstance().setIsTimeGet(true);
                    FloatViewOntouch.getInstance().setIsFloatSmall(true);
                }
                if (mCnt >= 30) {
                    FloatViewOntouch.getInstance().setIsTimeGet(false);

                    // The task runs on the Timer's own thread, so the view changes are posted to
                    // the button's UI thread.
                    mFloatView.post(new Runnable() {
                        @Override
                        public void run() {
                            Resources rs = mContext.getResources();
                            Drawable d = rs.getDrawable(XxUtils.addRInfo("drawable", "xinxin_toolbar_normalbtn_left"));
                            mFloatView.setBackground(d);
                            Drawable dr = rs.getDrawable(XxUtils.addRInfo("drawable", "xinxin_red_dot_small"));
                            mFloatRedDot.setImageDrawable(dr);
                            if (isPopInRight) {
                                getContentView().measure(0, 0);
                                // On the right edge only part of the button stays visible: for a
                                // content view 162 px wide, x is the screen width minus 80.
                                XxFloatView.this.update((int) XxUtils.getScreenWidth(mContext) - (getContentView().getWidth() * 80 / 162), FloatViewOntouch.getInstance().mScreenY, -1, -1);
                            }
                        }
                    });
                    // This stops the ticks and zeroes mCnt, so the swap happens once per start.
                    cancelTimer();
                }
            }
        }, 0, 100);
    }

    /**
     * Does nothing before startFloatView has inflated the layout.
     */
    public void hideRedDot(){
        if (mFloatRedDot != null){
            mFloatRedDot.setVisibility(View.GONE);
        }
    }

    /**
     * Menus are dismissed before the window they are anchored to. Position and touch state return
     * to the left side and zero, so a later startFloatView starts fresh.
     */
    public void onDestroyFloatView() {
        if (mFloatViewOnClick != null) {
            mFloatViewOnClick.destory();
        }
        if (this.isShowing()) {
            this.dismiss();
        }
        if (mFloatViewOnClick != null) {
            mFloatViewOnClick.setPosition(POSITIONLEFT);
        }
        mPosition = POSITIONLEFT;
        FloatViewOntouch.getInstance().setIsPopShow(false);
        FloatViewOntouch.getInstance().onDestory();
        cancelTimer();
    }

    /**
     * The config reaches FloatMenuOnClick only when initView builds it, so it must be set before
     * startFloatView to affect the menus and the red dot.
     */
    public void setConfig(LoginConfigBean.DataBean dataBean) {
        this.loginConfigBean = dataBean;
    }

    /**
     * Each call inflates a new layout and new listeners for the given activity; initView shows the
     * window only if it is not already showing.
     */
    public void startFloatView(Activity context) {
        this.mContext = context;
        initView();
        startTimer();
    }

}
