/*
 * Opens and closes one of two FloatMenu popups when the floating button is tapped. Which one opens
 * depends on the side the button last snapped to, set through setPosition by XxFloatView. Both
 * menus are created on the first click and reused after that. Each click reports back through the
 * shared Handler: opening a menu sends what 10020 with obj true, and XxFloatView handles it by
 * marking the menu open and stopping its shrink timer.
 */
package com.zennolio.gamesdk.floatView;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;

import com.zennolio.gamesdk.net.model.LoginConfigBean;
import com.zennolio.gamesdk.utils.NotchUtils;
import com.zennolio.gamesdk.utils.ScreenUtils;

public class FloatMenuOnClick implements View.OnClickListener {
    private Handler mHandler;
    private FloatMenu mViewLeft;
    private FloatMenu mViewRight;
    private ImageButton mFloatView;
    private View mParentView;
    private boolean mIsPopShow = false;
    private final int POSITIONLEFT=10026;
    private final int POSITIONRIGHT=10022;
    /**
     * Holds one of the two position codes and starts on the left side. It changes only through
     * setPosition, so a click before any drag opens the left menu.
     */
    private int mPosition=POSITIONLEFT;
    private int v_XY[];
    private LoginConfigBean.DataBean loginConfigBean;
    private Context mContext;

    public FloatMenuOnClick(Context context, Handler h, ImageButton button,View parent_view,LoginConfigBean.DataBean loginConfigBean) {
        mContext = context;
        mHandler = h;
        mFloatView = button;
        mParentView = parent_view;
        this.loginConfigBean=loginConfigBean;
    }

    //获取view在屏幕中的坐标点
    private void getPoint() {
        // Fills v_XY with the button's on-screen top-left corner. In portrait on a notched device,
        // the status bar height is subtracted from y before y is used as the menu's y.
        v_XY = new int[2];
        mFloatView.getLocationOnScreen(v_XY);
        if(ScreenUtils.getScreenOrientation(mContext) == Configuration.ORIENTATION_PORTRAIT && NotchUtils.hasNotch(mContext)){
            v_XY[1] = v_XY[1] - NotchUtils.getStatusBarHeight(mContext);
            Log.i("xinxin","after notch:"+v_XY[1]+":status:"+NotchUtils.getStatusBarHeight(mContext));
        }
    }

    public void destory(){
        if (mViewLeft != null && mViewLeft.isShowing()) {
            mViewLeft.dismiss();
        }
        if (mViewRight != null && mViewRight.isShowing()) {
            mViewRight.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        getPoint();
        // When a menu is being dismissed, this message is still sent, but neither what nor obj is
        // set on it here.
        Message msg = mHandler.obtainMessage();

        if (mViewLeft == null){
            mViewLeft = new FloatMenu(mContext, mHandler, mFloatView,FloatMenu.LEFT,loginConfigBean);
        }
        if (mViewRight == null){
            mViewRight = new FloatMenu(mContext, mHandler, mFloatView,FloatMenu.RIGHT,loginConfigBean);
        }
        switch (mPosition){
            case POSITIONLEFT:
                if (mViewLeft != null && mViewLeft.isShowing()) {// 关闭悬浮窗
                    mViewLeft.dismiss();
                } else {
                    Log.e("", v_XY[1] + "");
                    // The left menu's x is half the button width, so a 100 px button snapped to x
                    // 0 gets its menu at x 50, the button's centre. The menu's y is the button's
                    // top.
                    mViewLeft.showAtLocation(this.mParentView, Gravity.LEFT | Gravity.TOP, (mFloatView.getWidth()/2), v_XY[1]);
                    Log.i("xinxin","floatview y is "+v_XY[1]);
                    msg.obj = true;
                    msg.what = 10020;
                }
                break;
            case POSITIONRIGHT:
                if (mViewRight != null && mViewRight.isShowing()) {// 关闭悬浮窗
                    mViewRight.dismiss();
                } else {
                    // Measuring with 0,0 gives the menu's natural width, which is needed to place
                    // it before it has been shown.
                    mViewRight.getContentView().measure(0,0);
                    Log.e("xinxin",v_XY[0] + "----" + mFloatView.getWidth() + "----" + mViewRight.getContentView().getMeasuredWidth());
                    // This puts the menu's right edge on the button's centre: a button at x 1000
                    // that is 100 px wide, with a 400 px menu, gives 1000 + 50 - 400 = 650.
                    mViewRight.showAtLocation(this.mParentView, Gravity.LEFT | Gravity.TOP, (v_XY[0] + (mFloatView.getWidth()/2) - mViewRight.getContentView().getMeasuredWidth()), v_XY[1]);
                    msg.obj = true;
                    msg.what = 10020;
                }
                break;
        }
        mHandler.sendMessage(msg);

    }

    /**
     * Passing true also clears mIsPopShow; either way, any menu that is showing is dismissed.
     */
    public void setPopToHint(boolean isMenuPop){
        if (isMenuPop){
            mIsPopShow = false;
        }
        if (mViewLeft != null && mViewLeft.isShowing()) {
            mViewLeft.dismiss();
        }
        if (mViewRight != null && mViewRight.isShowing()) {
            mViewRight.dismiss();
        }

    }

    public void setPosition(int position) {
        mPosition = position;
    }
}
