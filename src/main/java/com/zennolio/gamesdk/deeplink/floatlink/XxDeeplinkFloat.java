/*
 * Shows one draggable image button in a PopupWindow over the current Activity and, when it is
 * tapped, starts a view Intent for the fixed URI in mStrUri. createFloat inflates the layout and
 * opens the popup at the left edge. showLinkFloat and hideLinkFloat only toggle the button's
 * visibility. destroyLinkFloat dismisses the popup and, if it was showing, blocks showLinkFloat
 * until createFloat runs again. The drag fields are shared between the touch handling and the
 * edge-snapping step and are zeroed on destroy. A touch that moves less than 5 pixels counts as a
 * tap and reaches onClick, which checks that a package is installed, reports to SystemService and
 * starts the Intent.
 */
package com.zennolio.gamesdk.deeplink.floatlink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.zennolio.gamesdk.base.CommonFunctionUtils;
import com.zennolio.gamesdk.net.service.SystemService;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.utils.XxUtils;

/**
 * 描述：浮动外链功能
 */

public class XxDeeplinkFloat implements ViewTreeObserver.OnPreDrawListener, View.OnTouchListener, View.OnClickListener {

    private String TAG;
    private ImageButton mFloatView;
    private RelativeLayout mFloatLayout;
    private int mFloatView_width;
    private int mFloatView_height;
    private int mScreenWidth;
    private int mSreenHeight;
    /**
     * Edge the button is docked to; switchFloatImg uses it to pick the left or right drawable.
     */
    private String mPosition = POSITION_LEFT;

    /**
     * Raw screen coordinates from ACTION_DOWN, used as the origin for the drag delta and for the
     * tap test.
     */
    private int lastX;
    private int lastY;
    private int dx;
    private int dy;
    /**
     * Popup offset where the last drag ended, added to each move delta so a new drag continues
     * from that spot.
     */
    private int mScreenX;
    private int mScreenY;
    private static final String POSITION_RIGHT = "right";
    private static final String POSITION_LEFT = "left";
    /**
     * True once the popup is created and while the button is visible; createFloat returns early
     * while it is set.
     */
    private boolean mbFloatShow = false;
    /**
     * Set by destroyLinkFloat so that showLinkFloat is ignored until createFloat clears it.
     */
    private boolean mbShowFloatEnd = false;

    private Activity mActivity;
    private PopupWindow mFirstPop;
    private String mStrUri = "qqnews://article_9528?act=restore&from=xinxin";//点击浮窗时打开的Uri
    private static XxDeeplinkFloat mInstance;

    private XxDeeplinkFloat() {
    }

    /**
     * Lazily creates the single instance with no locking, so it should only be called from one
     * thread, normally the UI thread.
     */
    public static XxDeeplinkFloat getInstance(){
        if(mInstance == null){
            mInstance = new XxDeeplinkFloat();
        }
        return mInstance;
    }

    /**
     * Needs an Activity whose window is attached, because initLayout anchors the popup to its
     * decor view; screen size is stored first so that snapping has it during drags.
     */
    public void createFloat(Activity activity){
        if(mbFloatShow){
            return;
        }

        mbShowFloatEnd = false;
        if (mFirstPop != null) { // 隐藏后再次创建时关闭旧的浮窗
            mFirstPop.dismiss();
        }

        mActivity = activity;
        TAG = getClass().getSimpleName();

        initMeasure();
        initLayout();
    }

    /**
     * Does nothing after destroyLinkFloat, and nothing before createFloat has built mFloatView.
     */
    public void showLinkFloat(){
        if(mbShowFloatEnd){
            return;
        }

        if (mFloatView != null) {
            mFloatView.setVisibility(View.VISIBLE);
            mbFloatShow = true;
        }
    }

    /**
     * The popup stays open with its button invisible; clearing mbFloatShow lets a later
     * createFloat dismiss it and build a fresh one.
     */
    public void hideLinkFloat(){
        if(mFloatView != null){
            mFloatView.setVisibility(View.INVISIBLE);
            mbFloatShow = false;
        }
    }

    public void destroyLinkFloat(){
        if(mFirstPop != null && mFirstPop.isShowing()){
            mFirstPop.dismiss();
            mbFloatShow = false;
            mbShowFloatEnd = true;
        }

        // Drag offsets are reset so the next popup's first drag starts from a zero offset rather
        // than the old position.
        lastX = 0;
        lastY = 0;
        dx = 0;
        dy = 0;
        mScreenX = 0;
        mScreenY = 0;
    }

    /**
     * 监听触摸事件
     * @param v
     * @param event
     * @return
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only touches on the floating button are handled; any other view's events pass through
        // unconsumed.
        if (v == mFloatView) {
            return touchLayoutFloatView(v, event);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        Log.d("xinxin","点击了");

        /**
         * 判断腾讯新闻是否已安装
         */
        if( !CommonFunctionUtils.isAppInstalled(mActivity, "com.tencent.news") ){
            destroyLinkFloat();
            return;
        }

        SystemService.getInstance().zhtUpdate( CommonFunctionUtils.getAgentId(mActivity), CommonFunctionUtils.getSiteId(mActivity), XxBaseInfo.gAppId);

        // The Intent carries only data, so the system resolves the target from the URI scheme.
        Intent intent = new Intent();
        intent.setData(Uri.parse(mStrUri));
        mActivity.startActivity(intent);
    }

    @Override
    public boolean onPreDraw() {
        // Records the button's measured size before each draw; returning true lets the draw go
        // ahead.
        mFloatView_width = mFloatView.getMeasuredWidth();
        mFloatView_height = mFloatView.getMeasuredHeight();
        return true;
    }

    /**
     * 初始化布局
     */
    private void initLayout() {
        // Set before the popup exists so that repeated createFloat calls return early.
        mbFloatShow = true;
        mFloatLayout = (RelativeLayout) ((LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(XxUtils.addRInfo("layout","xinxin_deeplink_float"), null, false);
        // The decor view's first child serves only as the anchor whose window token showAtLocation
        // needs.
        ViewGroup view = (ViewGroup) mActivity.getWindow().getDecorView();
        View childView = view.getChildAt(0);
        mFloatView = (ImageButton) mFloatLayout.findViewById(XxUtils.addRInfo("id","xinxin_deeplink_IB"));
        mFloatView.setOnTouchListener(this);
        mFloatView.setOnClickListener(this);
        mFloatView.getViewTreeObserver().addOnPreDrawListener(this);
        mFirstPop = new PopupWindow(mFloatLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Placed against the left edge with a y offset of 50, which matches the initial
        // POSITION_LEFT.
        mFirstPop.showAtLocation(childView, Gravity.LEFT, 0, 50);
    }

    /**
     * 初始化屏幕参数
     */
    private void initMeasure() {
        mScreenWidth = (int) XxUtils.getScreenWidth(mActivity);
        mSreenHeight = (int) XxUtils.getScreenHeight(mActivity);
    }

    /**
     * Snaps the popup to whichever half of the screen the button's left edge lies in. For example,
     * with a width of 1080 the midpoint is 540, so loc[0] = 300 docks left and loc[0] = 700 docks
     * right, with mScreenX = 1080 minus the layout width.
     */
    private void floatViewWhereToGo(View v, MotionEvent event) {
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        if (loc[0] < mScreenWidth >> 1) {
            // Zero x offset means the next drag starts from the left edge.
            mScreenX = 0;
            mPosition = POSITION_LEFT;
            mFirstPop.update((int) -event.getRawX(), mScreenY, -1, -1);

        } else {
            mPosition = POSITION_RIGHT;
            // The stored x is the docked position used by later drags.
            mScreenX = mScreenWidth - mFloatLayout.getWidth(); // 窗口停靠在右边缘
            mFirstPop.update(mScreenWidth, mScreenY, -1, -1);

        }
        switchFloatImg(mPosition);
    }

    /**
     * 更改浮动窗口的图片
     * @param position
     */
    private void switchFloatImg(String position) {
        // Starts with the left drawable and swaps in the right one only for POSITION_RIGHT.
        int id = XxUtils.addRInfo("drawable","xinxin_deeplink_left");
        if (position.equals(POSITION_RIGHT)) {
            id =  XxUtils.addRInfo("drawable","xinxin_deeplink_right");
        }
        mFloatView.setBackground(mActivity.getResources().getDrawable(id));
    }

    /**
     * DOWN records the origin, MOVE shifts the popup by the delta plus the stored offset, and UP
     * stores the y offset and snaps. Example: down at (100,400) with mScreenY 200, then a move to
     * (160,450), gives dx = 60 + mScreenX and dy = 50 + 200 = 250.
     */
    private boolean touchLayoutFloatView(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                dx = (int) event.getRawX() - lastX + mScreenX;
                dy = (int) event.getRawY() - lastY + mScreenY;
                mFirstPop.update(dx, dy, -1, -1);
                break;
            case MotionEvent.ACTION_UP:
                // The y offset from the last move becomes the base for the next drag.
                mScreenY = dy;
                floatViewWhereToGo(v, event);
                // A movement under 5 pixels on both axes returns false, so the view's own touch
                // handling sees the UP and fires onClick. Larger moves are consumed, which
                // suppresses the click.
                if (Math.abs((int) event.getRawX() - lastX) < 5 && Math.abs((int) event.getRawY() - lastY) < 5) {
                    return false;
                } else {
                    return true;
                }

        }
        // DOWN and MOVE are not consumed, so the view still tracks the press it needs in order to
        // report a click.
        return false;
    }
}
