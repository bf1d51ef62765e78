/*
 * Keeps SDK control state and logic: pay gating, session queries, auto-login, the deep-link float
 * timer and screen orientation. Session data comes from XxBaseInfo.gSessionObj and XXSDK's current
 * user. A deep link schedules messages on popupHandler that create the float and later destroy it.
 */
package com.zennolio.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.zennolio.game.sdk.XXPayParams;
import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.deeplink.floatlink.XxDeeplinkFloat;
import com.zennolio.gamesdk.dialog.XxAuthenticationTipsDialog;
import com.zennolio.gamesdk.dialog.XxPayDialog;
import com.zennolio.gamesdk.net.model.LoginReturn;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.logreport.PointUtils;

public class XxControlCenter {
	
	private static final String TAG = "XxControlCenter";

	private static XxControlCenter instance;
	// 用于控制游戏是否继续执行
	private boolean isContinue = true;

	/**
	 * The delay in milliseconds before message 1 destroys the deep-link float: 1,800,000 ms is 30
	 * minutes.
	 */
	private int showDeeplinkFloatTime = 1800000;

	public static XxControlCenter getInstance() {
		if (instance == null) {
			instance = new XxControlCenter();
		}
		return instance;
	}

	public void pay(Context ctx, XXPayParams xxPayParams, String xxPayPlatform) {
		LoginReturn.Sm_s smS = XxBaseInfo.gSessionObj != null ? XxBaseInfo.gSessionObj.getSm_s() : null;
		// Shows the real-name tip and blocks payment when Ys_0001 is 1 and fcm is not "1". The
		// dialog uses XxBaseInfo.gContext cast to Activity, not ctx.
		if (smS != null
				&& smS.getYs_0001() == 1
				&& !XxBaseInfo.gSessionObj.getFcm().equals("1")) {
			XxAuthenticationTipsDialog authenticationTipsDialog = new XxAuthenticationTipsDialog();
			// 1: 支付场景的实名提示
			authenticationTipsDialog.setTips(XxAuthenticationTipsDialog.MODEL_PAY);
			authenticationTipsDialog.show(((Activity) XxBaseInfo.gContext).getFragmentManager(),"XxAuthenticationTipsDialog");
			return;
		}
		// The tip check runs before this null check, so it can fire even when the pay params are
		// missing.
		if (xxPayParams == null) {
			ToastUtils.toastShow(ctx, "获取订单参数失败，请重新下单");
			Log.e("xinxin", "获取订单参数失败，请重新下单");
			PointUtils.getBurialPonit("get_pay_params_null", "");
			return;
		}

		// Each call builds a new dialog, which is not yet added, so the add transaction is the
		// path taken. commitAllowingStateLoss lets the transaction commit even after the activity
		// state is saved.
		XxPayDialog xxPayDialog = new XxPayDialog();
		xxPayDialog.setPayPlatform(xxPayPlatform);
		xxPayDialog.setPayParams(xxPayParams);
		if(!xxPayDialog.isAdded() && !xxPayDialog.isVisible() && !xxPayDialog.isRemoving()) {
			((Activity) ctx).getFragmentManager().beginTransaction().add(xxPayDialog,"XxPayDialog").commitAllowingStateLoss();
		}else {
			((Activity) ctx).getFragmentManager().beginTransaction().show(xxPayDialog).commitAllowingStateLoss();
		}
	}

	public boolean isLogin(Context ctx) {
		// ctx is not read here. Being logged in means the session exists and has a non-empty uid.
		return XxBaseInfo.gSessionObj != null && !TextUtils.isEmpty(XxBaseInfo.gSessionObj.getUid());
	}

	public String getAccount(Context ctx) {
		return XxBaseInfo.gSessionObj != null ? XxBaseInfo.gSessionObj.getUname() : null;
	}

	public String getSessionId(Context ctx) {
		// Returns null when not logged in or when XXSDK has no user. Otherwise it returns that
		// user's token.
		return !isLogin(ctx) ? null : XXSDK.getInstance().getUser() != null ? XXSDK.getInstance().getUser().getToken()
				: null;
	}

	public String getUserID() {
		// Checks XXSDK's user but reads the uid from gSessionObj, so both must be set for a
		// non-null result.
		return (XXSDK.getInstance().getUser() != null ? "" + XxBaseInfo.gSessionObj.getUid() : null);
	}

	public void autoLogin(Context context, String uname, String pw, String sessionId, boolean isQuickInfo) {
		XxLoginControl.getInstance().startAutoLogin(context, uname, pw, sessionId, isQuickInfo);
	}

	public void registerSuccess(Context context, String userName, String psw, String sessionId, boolean isQuickInfo) {
		// Registration reuses the auto-login path with the new credentials.
		autoLogin(context, userName, psw, sessionId, isQuickInfo);
	}

	public String getVersion() {
		return XxBaseInfo.gVersion;
	}

	public boolean isContinue() {
		return isContinue;
	}

	public void setContinue(boolean isContinue) {
		this.isContinue = isContinue;
	}
	
	public void setDeeplink(Intent mIntent) {
		//解析深度链接
        Uri uri = mIntent.getData();
        if (uri == null) {
        	return;
        }
        Log.i("XXDeeplink", uri.toString() + ":" + uri.getHost());

        int os=0;
        int type=0;
        // A missing os or type parameter makes Integer.valueOf throw, which is caught and logged.
        try {
        	os = Integer.valueOf(uri.getQueryParameter("os"));
        	type = Integer.valueOf(uri.getQueryParameter("type"));
        	Log.i("XXDeeplink", "dispatchUribuffer:" + os + "type:" + type);
        	// Only os=1 with type=1 acts: the float appears after 1 second and is destroyed after
        	// showDeeplinkFloatTime.
        	if(os==1){
				if(type==1){
					popupHandler.sendEmptyMessageDelayed(0, 1000L);
					popupHandler.sendEmptyMessageDelayed(1, showDeeplinkFloatTime);
					return;
				}
        	}
        }catch (Exception e){
            Log.e(TAG, "Uri Parse Error");
        }
	}
	
	/**
	 * Built with the default Handler constructor, so it binds to the Looper of the thread that
	 * first calls getInstance.
	 */
	private Handler popupHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				XxDeeplinkFloat.getInstance().createFloat((Activity)XxBaseInfo.gContext);
			}else if (msg.what == 1) {
				XxDeeplinkFloat.getInstance().destroyLinkFloat();
			}
		}
    };
    
    public void setScreenOrientation(int orientation) {
    	// Starts from sensor orientation, so AUTO and unknown values keep it. Portrait and
    	// landscape map to their sensor-locked variants.
    	int mSceenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
    	switch (orientation) {
			case XxAPI.SCREEN_ORIENTATION_PORTRAIT:
				mSceenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
				break;
			case XxAPI.SCREEN_ORIENTATION_LANDSCAPE:
				mSceenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
				break;

			default:
				break;
		}
    	XxBaseInfo.screenOrientation = mSceenOrientation;
    }
}
