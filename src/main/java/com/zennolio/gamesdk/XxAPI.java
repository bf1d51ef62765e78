/*
 * Serves as the game-facing entry point: a lazily created singleton whose login, pay, logout,
 * verification, phone-binding and exit calls, plus the Android lifecycle callbacks, are handed on
 * to XxConnectSDK. Account, session and uid lookups and the screen-orientation setting go to
 * XxControlCenter instead. The two data-reporting methods check the data type against the range 0
 * to 5, may forward it to XinxinUser, and also report it through their own channels.
 * onLauncherCreate sets a per-channel flag from manifest metadata.
 */
package com.zennolio.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.zennolio.game.sdk.XXPayParams;
import com.zennolio.game.sdk.XXSDK;
import com.zennolio.game.sdk.XXUserExtraData;
import com.zennolio.game.sdk.XxSDKCallBack;
import com.zennolio.game.sdk.connect.XxConnectSDK;
import com.zennolio.game.sdk.plugin.XinxinUser;
import com.zennolio.game.sdk.utils.XXHttpUtils;
import com.zennolio.gamesdk.base.CommonFunctionUtils;
import com.zennolio.gamesdk.callback.AuthenticationCallBack;
import com.zennolio.gamesdk.callback.BindPhoneCallBack;
import com.zennolio.gamesdk.fragmentdialog.XxExitDiglogFragment;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.net.utilss.MD5;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.statistics.util.Util;
import com.zennolio.gamesdk.submitdata.SubmitData;
import com.zennolio.gamesdk.utils.SystemUtil;
import com.zennolio.logreport.LogReportUtils;

public class XxAPI {
	
	/**
	 * Created by the first getInstance call; each later call returns this same object.
	 */
	private static XxAPI mInstance;
	
	private final String mVersion = "v38.2.2";
	/**
	 * Set only by onLauncherCreate, which makes it true for channel ids 56 and 122 and false
	 * otherwise.
	 */
	private boolean mIsMoreAct = false;
	
	/**
	 * XxControlCenter.setScreenOrientation maps these values. AUTO and any value it does not
	 * recognise both end up as sensor-driven orientation.
	 */
	public static final int SCREEN_ORIENTATION_PORTRAIT = 0;
	public static final int SCREEN_ORIENTATION_LANDSCAPE = 1;
	public static final int SCREEN_ORIENTATION_AUTO = 2;
	
	private XxAPI(){
	}
	
	public static XxAPI getInstance(){
		if (mInstance == null){
			mInstance = new XxAPI();
		}
		return mInstance;
	}
	
	public void initSDK(final Activity act, Bundle savedInstanceState, final XxSDKCallBack xxSDKCallBack){
		XxConnectSDK.getInstance().initSDK(act, savedInstanceState, xxSDKCallBack);
	}
	
	public void login(Activity act){
		// With no network the call returns silently, and no login starts or callback fires.
		if(!CommonFunctionUtils.isNetWorkAvailable(act)){
			return;
		}
		XxConnectSDK.getInstance().sdkLogin(act);
	}

	public void pay(Activity act, XXPayParams payParams){
		XxConnectSDK.getInstance().sdkPay(act, payParams);
	}
	
	public void logout(Activity act){
		XxConnectSDK.getInstance().sdkLogout(act);
	}

	public void forceVerify(Activity act,AuthenticationCallBack authenticationCallBack){
		XxConnectSDK.getInstance().sdkForceVerify(act,authenticationCallBack);
	}

	public void bindPhone(Activity act, BindPhoneCallBack bindPhoneCallBack){
		XxConnectSDK.getInstance().sdkBindPhone(act,bindPhoneCallBack);
	}

	public void exit(Activity act){
		XxConnectSDK.getInstance().sdkExit(act);
	}
	
	public void exit(final Activity act, final XxExitDiglogFragment.XxExitListener logoutRetrunListener){
		// Shows the confirmation dialog on the activity's fragment manager directly instead of
		// going through XxConnectSDK, and the Chinese string is the fragment tag.
		XxExitDiglogFragment dialogFragment = new XxExitDiglogFragment(logoutRetrunListener);
		dialogFragment.show(act.getFragmentManager(), "退出确认");
	}
	
	public void onWindowFocusChanged(boolean hasFocus){
		XxConnectSDK.getInstance().onWindowFocusChanged(hasFocus);
	}
	
	public void onCreate(Activity act){
		XxConnectSDK.getInstance().onCreate(act);
	}
	
	public void onStart(){
		XxConnectSDK.getInstance().onStart();
	}
	
	public void onResume(){
		// The no-argument lifecycle overloads pass a null activity on to XxConnectSDK.
		onResume(null);
	}
	public void onResume(Activity act){
		XxConnectSDK.getInstance().onResume(act);
	}
	
	public void onPause(){
		onPause(null);
	}
	public void onPause(Activity act){
		XxConnectSDK.getInstance().onPause(act);
	}
	
	public void onStop(){
		XxConnectSDK.getInstance().onStop();
	}
	
	public void onRestart(){
		XxConnectSDK.getInstance().onRestart();
	}
	
	public void onNewIntent(Intent intent){
		XxConnectSDK.getInstance().onNewIntent(intent);
	}
	
	public void onDestroy(){
		XxConnectSDK.getInstance().onDestroy();
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		XxConnectSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		XxConnectSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	public void submitData(String dataType, String serverID, String serverName, String extraParam, String serverRoleId, String roleName, String roleLevel, String goldNum){
		// The range check and the XinxinUser forward run only when isXinxin is false, and
		// SubmitData.submit runs afterwards in both cases. When isXinxin is true, an out-of-range
		// type still reaches SubmitData.
		if (!XxConnectSDK.getInstance().isXinxin()) {
			XXUserExtraData extraData = new XXUserExtraData();
			int type = 0;
			try {
				// A non-numeric dataType such as "abc" prints a stack trace and leaves type at 0,
				// which passes the range check.
				type = Integer.valueOf(dataType);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			extraData.setDataType(type);
			extraData.setServerID(serverID);
			extraData.setServerName(serverName);
			extraData.setRoleID(serverRoleId);
			extraData.setRoleName(roleName);
			extraData.setRoleLevel(roleLevel);
			extraData.setMoneyNum(goldNum);
			// Valid types run from 0 to 5 inclusive. For example, "7" logs an error and returns
			// before SubmitData.submit, so nothing is reported.
			if (extraData.getDataType()<0 || extraData.getDataType()>5){
				Log.e("xinxin", "上报数据datatype不能大于5也不能小于0");
				return;
			}else{
				XinxinUser.getInstance().submitExtraData(extraData);
			}
		}
		// extraParam reaches only this call, because XXUserExtraData is not given it above.
		SubmitData.submit(dataType, serverID, serverName, extraParam, serverRoleId, roleName, roleLevel, goldNum);
	}
	
	public void submitExtendData(final Activity act, XXUserExtraData xxUserExtraData) {
		// Rejects the type before any reporting starts and shows the bad value in a toast.
		if(xxUserExtraData.getDataType()<0 || xxUserExtraData.getDataType()>5){
			ToastUtils.toastShow(act, "error datatype:"+xxUserExtraData.getDataType() + "!上报数据datatype不能大于5也不能小于0");
			return;
		}
		if (!XxConnectSDK.getInstance().isXinxin()) {
			XinxinUser.getInstance().submitExtraData(xxUserExtraData);
		}
		// Epoch seconds, which also feed the sign parameter: the MD5 of the app id followed by the
		// timestamp. For example, app id "100" with time 12345 hashes "10012345".
		final long timestamp = System.currentTimeMillis() / 1000;
		// Stays an empty string when the device lookup throws, so the request still goes out.
		String imei = "";
		try {
			imei = Util.getDeviceParams(XxBaseInfo.gContext);
		} catch (Exception e) {
			e.printStackTrace();
		}
		XxHttpUtils.getInstance()
			.post()
			.url("https://poster.stats-service.example/face/andUserInfo.php")
			.addParams("appid", XxBaseInfo.gAppId)
			.addParams("mtype", XxBaseInfo.gChannelId)
			.addParams("agent_id", CommonFunctionUtils.getAgentId(XxBaseInfo.gContext))
			.addParams("site_id", CommonFunctionUtils.getSiteId(XxBaseInfo.gContext))
			.addParams("userid", XXSDK.getInstance().getUser() == null ? "nologin" : XXSDK.getInstance().getUser().getUserID()+"")
			.addParams("dataType", xxUserExtraData.getDataType()+"")
			.addParams("serverID", xxUserExtraData.getServerID()) // 游戏服ID
			.addParams("serverName", xxUserExtraData.getServerName()) // 游戏服名称
			.addParams("roleID", xxUserExtraData.getRoleID()) // 游戏角色id
			.addParams("roleName", xxUserExtraData.getRoleName()) // 玩家角色名
			.addParams("roleLevel", xxUserExtraData.getRoleLevel()) // 角色等级
			.addParams("moneyNum", xxUserExtraData.getMoneyNum()) // 游戏货币数量
			.addParams("time", timestamp+"")
			.addParams("sign", MD5.getMD5String(XxBaseInfo.gAppId + timestamp))
			.addParams("imei", imei)
			.addParams("model", SystemUtil.getSystemModel())
			.build()
			.execute();
		
		// Runs after the HTTP request is built and executed, so both reports carry the same extra
		// data.
		LogReportUtils.getDefault().onSubmitExtendDataReport(xxUserExtraData);
	}

	public String getAccountName(Context ctx){
		// These three getters read from the session state kept in XxBaseInfo and XXSDK through
		// XxControlCenter, and return null when nothing is there.
		return XxControlCenter.getInstance().getAccount(ctx);
	}

	public String getSessionId(Context ctx){
		return XxControlCenter.getInstance().getSessionId(ctx);
	}
	
	public String getUid(){
		return XxControlCenter.getInstance().getUserID();
	}
	
	public void onConfigurationChanged(Configuration newConfig) {
		XxConnectSDK.getInstance().onConfigurationChanged(newConfig);
	}
	
	public void setScreenOrientation(int screenOrientation){
		XxControlCenter.getInstance().setScreenOrientation(screenOrientation);
	}
	
	/**
     * 打印当前SDK版本
     */
    public void printVersion(){
    	Log.i("version", mVersion);
    }
	
	public void onSaveInstanceState(Bundle outState) {
		XxConnectSDK.getInstance().onSaveInstanceState(outState);
	}
	
	public void onLauncherCreate(Activity activity) {
		// Reads the channel id from manifest metadata twice, once for each comparison.
		if(XXHttpUtils.getIntFromMateData(activity, "XINXIN_CHANNELID")==56 || XXHttpUtils.getIntFromMateData(activity, "XINXIN_CHANNELID")==122) {
			mIsMoreAct = true;
		}else {
			mIsMoreAct = false;
		}
	}
	
	/**
	 * Kept as an empty hook, along with onLauncherNewIntent below.
	 */
	public void onLauncherResume(Activity activity) {
	}
	
	public void onLauncherNewIntent(Intent intent) {
	}
	
}
