/*
 * Shows a draggable floating ball in an overlay window and changes its look on timers. A touch
 * listener on the icon moves the window while dragging. On release it snaps the window to the left
 * or right edge through repeated MOVE_SLOWLY messages on a main-looper handler, and saves the
 * position and side to PreferebceManager. Two one-shot two-second timers run in sequence: the
 * first swaps in the dark icon and starts the second, which swaps in a half icon for the ball's
 * side; touching cancels both. Tapping the icon opens the menu on the side away from the edge,
 * which closes itself after three seconds; setParams must be called before the ball is dragged.
 */
package com.tordarex.home.ui.widget.floatball;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.account.util.ResourceUtil;
import com.pelterel.jolopay.JoloPay;
import com.pelterel.jolopay.utils.CommonPreferences;
import com.tordarex.home.activity.PersonalCentraMainActivity;
import com.tordarex.home.utils.CommonUtils;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("ViewConstructor")
public class FloatWindowSmallView extends LinearLayout {

    /**
     * Static, so every instance shares these; they hold the declared layout-param sizes of the
     * root view, not measured sizes.
     */
    public static int viewWidth;  //记录整个大悬浮框的宽度
    public static int viewHeight; //记录整个大悬浮框的高度
    public static boolean isShowFloat = true;//是否显示悬浮球
    private static final String FRAGMENT_FLAG = "fragment_flag";
    private final static int KEEP_TO_SIDE = 0;  //保持到侧面
    private final static int HIDE = 1;     //隐藏
    private final static int MOVE_SLOWLY = 2;   //慢慢移动
    /**
     * Milliseconds between snap-animation frames, about 60 frames per second.
     */
    private final static int FREQUENCY = 16;    //帧速率
    /**
     * Static cache shared by every instance; the constructor fills it from getStatusHeight, which
     * gives -1 when the lookup fails.
     */
    private static int statusBarHeight;
    protected static final String TAG = "FloatWindowSmallView";
    /**
     * Scheduled 3000 ms after the right menu opens; it hides the menu and restarts the first
     * (dimming) timer.
     */
    Runnable autoCloseRightMenuLLRunable = new Runnable() {
        @Override
        public void run() {
            rightMenuLL.setVisibility(View.GONE);
            isShowRightMenu = false;
            startTimerCount();
        }
    };
    /**
     * Scheduled 3000 ms after the left menu opens; it hides the menu and starts the second
     * (half-icon) timer directly.
     */
    Runnable autoCloseLeftMenuLLRunable = new Runnable() {
        @Override
        public void run() {
            leftMenuLL.setVisibility(View.GONE);
            isShowLeftMenu = false;
            startSecondTimerCount();
        }
    };
    private int screenWidth;  //屏幕width
    /**
     * Finger offset inside the icon at ACTION_DOWN, so the window keeps that offset while dragged.
     */
    private float mTouchX;
    private float mTouchY;
    /**
     * Raw screen coordinates of the latest touch event; on release x is moved to the snap target.
     */
    private float x;
    private float y;
    private float mX;
    private WindowManager windowManager;
    private WindowManager.LayoutParams mParams;
    private boolean isShowRightMenu = false;
    private boolean isShowLeftMenu = false;
    private LinearLayout leftMenuLL;
    private ImageView iconIV;
    private LinearLayout rightMenuLL;
    /**
     * Each look pairs a drawable fallback with a URL from preferences; Glide loads the URL and
     * shows the drawable on error.
     */
    private int defaultResource;
    private String defaultResourceURL;
    private int leftResource;
    private String leftResourceURL;
    private int rightResource;
    private String rightResourceURL;
    private int darkResource;
    private String darkResourceURL;

    /**
     * Every event marks the ball as touched, which stops a pending timer task from dimming it;
     * ACTION_UP clears the mark.
     */
    @SuppressLint("ClickableViewAccessibility")
    private OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            isTouch = true;
            isUp = false;
            xStart = 0;
            x = event.getRawX(); //获取相对屏幕左上角的x坐标
            y = event.getRawY() ;//获取相对屏幕左上角的y坐标
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:  //按下
                    isMove = false;
                    mTouchX = event.getX(); //获取相对view左上角的x坐标，即选中图标的中上角x坐标
                    mTouchY = event.getY(); //获取相对view左上角的y坐标，即选中图标的中上角y坐标
                    // Pressing stops both timers, so the ball keeps its bright look while held.
                    cancelTimerCount();
                    cancelSecondTimerCount();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Movement is measured in icon-local pixels from the press point; more than 10
                    // px on either axis counts as a drag, not a tap.
                    int tslatex = Math.abs((int)(event.getX() - mTouchX));
                    int tslatey = Math.abs((int)(event.getY() - mTouchY));
                    if (tslatex > 10 || tslatey > 10) {
                        isMove = true;
                        // A drag restores the light icon and closes both menus before the window
                        // follows the finger.
                        Glide.with(mCtx).load(defaultResourceURL).error(defaultResource).into(iconIV);
                        //将左右两个界面消掉
                        leftMenuLL.setVisibility(View.GONE);
                        rightMenuLL.setVisibility(View.GONE);
                        updateViewPosition();
                    }
                    break;
                case MotionEvent.ACTION_UP: //松开
                    isTouch = false;
                    // Integer half of the screen width, e.g. 1080 gives 540; a release at raw x
                    // 300 snaps left, at 700 snaps right.
                    float dispaly_width = screenWidth / 2;
                    if (isMove) {
                        isUp = true;
                        mX = mTouchX;
                        isMove = false;
                        // Left snap: xStart is the window's current left edge (raw x minus touch
                        // offset) and the target x is 0. Right snap: xStart is the raw x and x is
                        // left as it is, so the distance updateViewPosition derives from them is
                        // 0.
                        if (x <= dispaly_width) {
                            xStart = x - mTouchX;
                            x = 0;
                            isRight = false;
                        } else {
                            xStart = x;
                            isRight = true;
                        }
                        updateViewPosition();
                        // Saves the snap target x, the window top and the side for later use.
                        mPreferenceManager.setFloatX(x);
                        mPreferenceManager.setFloatY(y - mTouchY);
                        mPreferenceManager.setDisplayRight(isRight);
                        // After a drag the dimming countdown starts again from the release.
                        startTimerCount();

                    } else {
                        // A tap without a drag restores the light icon and calls the outside
                        // listener, but only once a snap animation has settled (canClick).
                        Glide.with(mCtx).load(defaultResourceURL).error(defaultResource).into(iconIV);
                        if (mClickListener != null && canClick) {
                            mClickListener.onClick(image);
                        }
                        mPreferenceManager.setDisplayRight(isRight);
                    }
                    // Clears the press offset so a stale value is not reused by the next gesture.
                    mTouchX = mTouchY = 0;
                    break;
            }
            return isUp;//拖动后松开时消费事件，以免再触发图标的点击；其余事件仍交给图标处理
        }
    };
    private View rootview;
    /**
     * isMove is true between crossing the drag threshold and release; isRight records which edge
     * the ball last snapped to.
     */
    private boolean isMove = false;
    private boolean isRight = false;
    private boolean isTouch = false;
    private Context mCtx;
    /**
     * 悬浮球移动的步数
     */
    private int step;
    private Context context;
    private boolean isUp;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Set by cancelTimerCount so a task already running does not post the dim message after being
     * cancelled.
     */
    private boolean isCancel;
    /**
     * False from the start of a snap animation until one frame after it ends; it blocks the
     * outside click listener in that time.
     */
    private boolean canClick = true;
    /**
     * The whole window view; it is what updateViewLayout moves and what is passed to the outside
     * click listener.
     */
    private View image;
    private Timer secondTimer;
    private TimerTask secondTask;
    private boolean isSecondCancel;
    /**
     * Snap start x; distance is xStart minus the target x, moveIndex counts frames drawn and count
     * is the planned number of frames.
     */
    private float xStart;
    private int moveIndex;
    private int count;
    private float distance;
    private PreferebceManager mPreferenceManager = null;

    /**
     * Inflation must come before the lookups, and the lookups before init and initLRMenu, which
     * attach listeners to the found views. The ball starts on the left with the first timer
     * running.
     */
    public FloatWindowSmallView(Context ctx) {
        super(ctx);
        this.mCtx = ctx;
        context = ctx;
        image = this;
        windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);

        LayoutInflater inflater = LayoutInflater.from(ctx);
        inflater.inflate(ResourceUtil.getLayoutResIDByName(mCtx, "float_popup_window_left"), this);

        rootview = findViewById(ResourceUtil.getIdResIDByName(mCtx, "float_popup_window_left"));

        // Icon URLs come from the pay SDK's preference file and default to an empty string.
        defaultResourceURL = (String) CommonPreferences.getData(mCtx, JoloPay.SP_CP_FILE_NAME, "SP_CP_FLOAT_LINGH_URL_KEY", "");
        darkResourceURL = (String) CommonPreferences.getData(mCtx, JoloPay.SP_CP_FILE_NAME, "SP_CP_FLOAT_DARK_URL_KEY", "");
        leftResourceURL = (String) CommonPreferences.getData(mCtx, JoloPay.SP_CP_FILE_NAME, "SP_CP_FLOAT_LEFT_URL_KEY", "");
        rightResourceURL = (String) CommonPreferences.getData(mCtx, JoloPay.SP_CP_FILE_NAME, "SP_CP_FLOAT_RIGHT_URL_KEY", "");

        defaultResource = ResourceUtil.getDrawableResIDByName(mCtx, "float_light");
        darkResource = ResourceUtil.getDrawableResIDByName(mCtx, "float_dark");
        leftResource = ResourceUtil.getDrawableResIDByName(mCtx, "float_dark_left");
        rightResource = ResourceUtil.getDrawableResIDByName(mCtx, "float_dark_right");

        // Shared statics, overwritten by each new instance.
        viewWidth = rootview.getLayoutParams().width;
        viewHeight = rootview.getLayoutParams().height;

        iconIV = (ImageView) rootview.findViewById(ResourceUtil.getIdResIDByName(mCtx, "icon_iv"));
        leftMenuLL = (LinearLayout) rootview.findViewById(ResourceUtil.getIdResIDByName(mCtx, "ll_menu_left"));
        rightMenuLL = (LinearLayout) rootview.findViewById(ResourceUtil.getIdResIDByName(mCtx, "ll_menu_right"));

        init();
        initLRMenu();

        startTimerCount();
        statusBarHeight = getStatusHeight(context);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        mPreferenceManager = PreferebceManager.getInstant(context);
        //悬浮球初始化为默认的“光”，位于左边
        mPreferenceManager.setDisplayRight(false);
    }

    /**
     * Wires the eight menu items; the right-menu and left-menu sets behave the same.
     */
    private void initLRMenu() {

        // One Intent is shared by all six page buttons, and each click overwrites FRAGMENT_FLAG
        // with its page index (0, 1 or 2). NEW_TASK is needed because the context is not
        // guaranteed to be an Activity.
        Intent intent = new Intent();
        intent.setClass(context, PersonalCentraMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        LinearLayout rPersonCenterLL = (LinearLayout) rootview.findViewById(ResourceUtil.getIdResIDByName(mCtx, "ll_float_personalcenter_right"));
        rPersonCenterLL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null session id means no login; the button then only shows a toast.
                if (JoloAccoutUtil.getSessionId() != null) {
                    intent.putExtra(FRAGMENT_FLAG, 0);
                    // A running instance held in the activity's static field is finished first, so
                    // the new one opens on the chosen page.
                    if (PersonalCentraMainActivity.personalCentraMainActivity != null) {
                        PersonalCentraMainActivity.personalCentraMainActivity.finish();
                    }
                    context.startActivity(intent);
                } else {
                    //获得SessionId 失败弹出“需要先登录才能进入”的提示
                    CommonUtils.showSingleToast(context, ResourceUtil.getStringResIDByName(context, "jolo_toast_floatball_not_login"));
                }
            }
        });

        LinearLayout rGiftLL = (LinearLayout) rootview.findViewById(ResourceUtil.getIdResIDByName(mCtx, "ll_float_gift_right"));
        rGiftLL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (JoloAccoutUtil.getSessionId() != null) {
                    intent.putExtra(FRAGMENT_FLAG, 1);
                    if (PersonalCentraMainActivity.personalCentraMainActivity != null) {
                        PersonalCentraMainActivity.personalCentraMainActivity.finish();
                    }
                    context.startActivity(intent);
                } else {
                    //获得SessionId 失败弹出“需要先登录才能进入”的提示
                    CommonUtils.showSingleToast(context, ResourceUtil.getStringResIDByName(context, "jolo_toast_floatball_not_login"));
                }
            }
        });

        LinearLayout rStrategiesLL = (LinearLayout) rootview.findViewById(ResourceUtil.getIdResIDByName(mCtx, "ll_float_strategies_right"));
        rStrategiesLL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (JoloAccoutUtil.getSessionId() != null) {
                    intent.putExtra(FRAGMENT_FLAG, 2);
                    if (PersonalCentraMainActivity.personalCentraMainActivity != null) {
                        PersonalCentraMainActivity.personalCentraMainActivity.finish();
                    }
                    context.startActivity(intent);
                } else {
                    //获得SessionId 失败弹出“需要先登录才能进入”的提示
                    CommonUtils.showSingleToast(context, ResourceUtil.getStringResIDByName(context, "jolo_toast_floatball_not_login"));
                }
            }
        });

        LinearLayout rHelpLL = (LinearLayout) rootview.findViewById(ResourceUtil.getIdResIDByName(mCtx, "ll_float_help_right"));
        rHelpLL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This item stops FloatBallService instead of opening a page.
                Intent service = new Intent(getContext(), FloatBallService.class);
                getContext().stopService(service);
            }
        });

        LinearLayout lPersonCenterLL = (LinearLayout) rootview.findViewById(ResourceUtil.getIdResIDByName(mCtx, "ll_float_personalcenter"));
        lPersonCenterLL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (JoloAccoutUtil.getSessionId() != null) {
                    intent.putExtra(FRAGMENT_FLAG, 0);
                    if (PersonalCentraMainActivity.personalCentraMainActivity != null) {
                        PersonalCentraMainActivity.personalCentraMainActivity.finish();
                    }
                    context.startActivity(intent);
                } else {
                    //获得SessionId 失败弹出“需要先登录才能进入”的提示
                    CommonUtils.showSingleToast(context, ResourceUtil.getStringResIDByName(context, "jolo_toast_floatball_not_login"));
                }
            }
        });

        LinearLayout lGiftLL = (LinearLayout) rootview.findViewById(ResourceUtil.getIdResIDByName(mCtx, "ll_float_gift"));
        lGiftLL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (JoloAccoutUtil.getSessionId() != null) {
                    intent.putExtra(FRAGMENT_FLAG, 1);
                    if (PersonalCentraMainActivity.personalCentraMainActivity != null) {
                        PersonalCentraMainActivity.personalCentraMainActivity.finish();
                    }
                    context.startActivity(intent);
                } else {
                    //获得SessionId 失败弹出“需要先登录才能进入”的提示
                    CommonUtils.showSingleToast(context, ResourceUtil.getStringResIDByName(context, "jolo_toast_floatball_not_login"));
                }
            }
        });

        LinearLayout lStrategiesLL = (LinearLayout) rootview.findViewById(ResourceUtil.getIdResIDByName(mCtx, "ll_float_strategies"));
        lStrategiesLL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (JoloAccoutUtil.getSessionId() != null) {
                    intent.putExtra(FRAGMENT_FLAG, 2);
                    if (PersonalCentraMainActivity.personalCentraMainActivity != null) {
                        PersonalCentraMainActivity.personalCentraMainActivity.finish();
                    }
                    context.startActivity(intent);
                } else {
                    //获得SessionId 失败弹出“需要先登录才能进入”的提示
                    CommonUtils.showSingleToast(context, ResourceUtil.getStringResIDByName(context, "jolo_toast_floatball_not_login"));
                }
            }
        });

        LinearLayout lHelpLL = (LinearLayout) rootview.findViewById(ResourceUtil.getIdResIDByName(mCtx, "ll_float_help"));
        lHelpLL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent service = new Intent(getContext(), FloatBallService.class);
                getContext().stopService(service);
            }
        });

    }

    /**
     * Slides a view in from one full width of itself to the left over 300 ms; used when the right
     * menu opens.
     */
    public static TranslateAnimation moveToViewLocation() {
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(300);
        return mHiddenAction;
    }

    /**
     * Same slide-in as moveToViewLocation, over 500 ms.
     */
    public static TranslateAnimation moveToViewLocation2() {
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    private void init() {

        // Only one of the two blocks runs per tap, since isRight does not change in between: a
        // ball on the left toggles the right menu, a ball on the right toggles the left menu.
        iconIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isRight) {
                    if (isShowRightMenu) {
                        //如果右边的已经打开
                        leftMenuLL.setVisibility(View.GONE);
                        rightMenuLL.setVisibility(View.GONE);
                        isShowRightMenu = false;
                        isShowLeftMenu = false;
                        // Closing by tap cancels the pending auto-close so it cannot restart the
                        // timer a second time.
                        handler.removeCallbacks(autoCloseRightMenuLLRunable);
                        startTimerCount();
                    } else {
                        leftMenuLL.setVisibility(View.GONE);
                        // The icon and menu are hidden and shown again so the slide-in animation
                        // set on them plays.
                        iconIV.setVisibility(View.GONE);
                        rightMenuLL.setAnimation(moveToViewLocation());
                        iconIV.setAnimation(moveToViewLocation());
                        rightMenuLL.setVisibility(View.VISIBLE);
                        iconIV.setVisibility(View.VISIBLE);
                        isShowRightMenu = true;
                        isShowLeftMenu = false;
                        handler.postDelayed(autoCloseRightMenuLLRunable, 3000);
                    }
                }
                if (isRight) {
                    if (isShowLeftMenu) {
                        iconIV.setVisibility(View.GONE);
                        // Plays a slide-out on the whole window, hides the icon and shows it again
                        // 1 ms later.
                        image.setAnimation(AnimationUtils.makeOutAnimation(mCtx, true));
                        leftMenuLL.setVisibility(View.GONE);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                iconIV.setVisibility(View.VISIBLE);
                            }
                        }, 1);
                        isShowLeftMenu = false;
                        isShowRightMenu = false;
                        handler.removeCallbacks(autoCloseLeftMenuLLRunable);
                        startTimerCount();
                    } else {
                        rightMenuLL.setVisibility(View.GONE);
                        leftMenuLL.setVisibility(View.VISIBLE);
                        isShowLeftMenu = true;
                        isShowRightMenu = false;
                        handler.postDelayed(autoCloseLeftMenuLLRunable, 3000);
                    }
                }
            }
        });
        iconIV.setOnTouchListener(touchListener);
    }

    /**
     * Must be called with the params the window was added with; dragging and snapping write to
     * them.
     */
    public void setParams(WindowManager.LayoutParams params) {
        mParams = params;
    }

    /**
     * Looks up the internal status_bar_height dimension by reflection only while the cache is 0;
     * on failure it prints the trace and returns the cached value.
     */
    private int getStatusBarHeight() {
        if (statusBarHeight == 0) {
            try {
                Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                Object object = clazz.newInstance();
                Field field = clazz.getField("status_bar_height");
                int heightId = (Integer) field.get(object);
                statusBarHeight = getResources().getDimensionPixelSize(heightId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    /**
     * True after the half icon was applied on the right edge.
     */
    public boolean isHide() {
        return isHide;
    }

    private boolean isHide;

    /**
     * Bound to the main looper, so messages sent from Timer threads update views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                // Message 0, the first timer's result: the dark icon replaces the light one and
                // the second countdown starts.
                case 0:  //变成深色
                    Glide.with(mCtx).load(darkResourceURL).error(darkResource).into(iconIV);
                    cancelTimerCount();
                    startSecondTimerCount();
                    break;
                // Sent by the second timer: the half icon for the current side is shown unless a
                // menu is open.
                case HIDE:
                    cancelSecondTimerCount();
                    if (isRight) {
                        isHide = true;
                        if (!isShowLeftMenu && !isShowRightMenu) {
                            Glide.with(mCtx).load(rightResourceURL).error(rightResource).into(iconIV);
                        }
                    } else {
                        if (!isShowLeftMenu && !isShowRightMenu) {
                            Glide.with(mCtx).load(leftResourceURL).error(leftResource).into(iconIV);
                        }
                    }
                    break;
                // One snap frame; each frame reposts itself after FREQUENCY ms until moveIndex
                // passes count.
                case MOVE_SLOWLY:
                    //保证完全稳定之后再可点击
                    if (moveIndex == count + 1){
                        canClick = true;
                    }
                    // Frames scale with distance as a share of the screen width; e.g. step 30,
                    // distance 540, width 1080 gives 30 * 2 * 540 / 1080 = 30 frames of 16 ms.
                    count = (int) (step * 2 * Math.abs(distance) / screenWidth);
                    if (moveIndex > count) {
                        return;
                    }
                    mParams.x = (int) (xStart - (moveIndex * distance / count));
                    // Each frame puts the window on the saved edge: x = screenWidth on the right,
                    // 0 on the left.
                    if (isRight){
                        mParams.x = screenWidth;
                    } else{
                        mParams.x = 0;
                    }
                    windowManager.updateViewLayout(image, mParams);
                    moveIndex += 1;
                    // The next frame is sent from a delayed Runnable, giving the FREQUENCY
                    // spacing.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(MOVE_SLOWLY);
                        }
                    }, FREQUENCY);
                    break;
            }
        }
    };

    /**
     * The listener runs on a tap that is not a drag, and only when canClick is true.
     */
    public void setNoDuplicateClickListener(NoDuplicateClickListener l) {
        mClickListener = l;
    }

    private NoDuplicateClickListener mClickListener;

    /**
     * On release after a drag (isUp) it starts the snap animation; during a drag it moves the
     * window straight under the finger. Needs mParams from setParams.
     */
    private void updateViewPosition() {
        if (isUp) {
            canClick = false;
            // For a left snap this is the window's left edge, e.g. raw x 300 with touch offset 40
            // gives 260 px to travel; it is 0 for a right snap.
            distance = xStart - x;
            moveIndex = 0;
            // The vertical position is fixed once here; snap frames only change x.
            mParams.y = (int) (y - mTouchY);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(MOVE_SLOWLY);
                }
            },FREQUENCY);
        } else {
            // Keeps the press offset: raw x 500 with offset 40 puts the window's left edge at 460.
            mParams.x = (int) (x - mTouchX);
            mParams.y = (int) (y - mTouchY);
            windowManager.updateViewLayout(this, mParams);
        }
    }

    /**
     * A new Timer fires once after 2000 ms and posts message 0, unless the ball is touched or the
     * countdown was cancelled.
     */
    public void startTimerCount() {
        isCancel = false;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (!isTouch && !isCancel) {
                    handler.sendEmptyMessage(0);
                }

            }
        };
        timer.schedule(timerTask, 2000);
    }

    /**
     * Sets the flag before cancelling so a task already in progress does not post.
     */
    public void cancelTimerCount() {
        isCancel = true;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Fires once after 2000 ms and posts HIDE unless cancelled; started by message 0 or by closing
     * the left menu.
     */
    public void startSecondTimerCount() {
        isSecondCancel = false;
        secondTimer = new Timer();
        secondTask = new TimerTask() {
            @Override
            public void run() {
                if (!isSecondCancel) {
                    handler.sendEmptyMessage(HIDE);
                }

            }
        };
        secondTimer.schedule(secondTask, 2000);
    }

    /**
     * Same pattern as cancelTimerCount, for the second countdown.
     */
    public void cancelSecondTimerCount() {
        isSecondCancel = true;
        if (secondTimer != null) {
            secondTimer.cancel();
            secondTimer = null;
        }
        if (secondTask != null) {
            secondTask.cancel();
            secondTask = null;
        }
    }


    /**
     * 获取手机系统状态栏高度
     */
    public static int getStatusHeight(Context context) {

        // Stays -1 if the reflective lookup of the internal status_bar_height dimension fails.
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            // The static field is read as an object, turned into a string and parsed back into a
            // resource id.
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }



}
