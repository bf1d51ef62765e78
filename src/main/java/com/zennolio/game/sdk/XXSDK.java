/*
 * Acts as the central singleton that the host application and activity forward their lifecycle
 * events to, and that holds login state. During attachBaseContext it loads plugin config, stores
 * the SDK params and metadata, and creates by reflection the application listeners that metadata
 * names. onAppCreate and onAppConfigurationChanged then pass events on to those listeners.
 * Activity events go to the registered activity callbacks, and results go to the SDK listeners. A
 * channel login is either posted to the server (onLoginResult) or parsed from JSON
 * (onTanwanLoginResult), and both can end in onAuthResult, which stores the user on success and
 * always notifies the SDK listeners.
 */
package com.zennolio.game.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.zennolio.game.sdk.connect.XxConnectSDK;
import com.zennolio.game.sdk.plugin.XinxinPay;
import com.zennolio.game.sdk.plugin.XinxinUser;
import com.zennolio.game.sdk.verify.XxUser;
import com.zennolio.gamesdk.callback.LoginForResultListern;
import com.zennolio.gamesdk.callback.XxTwiceLoginCallback;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.LoginReturn;
import com.zennolio.gamesdk.net.model.ThridLoginBean;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.gamesdk.widget.XxLoadingDialog;
import com.zennolio.logreport.LogReportUtils;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK主入口
 */
public class XXSDK {
    /**
     * Created lazily by getInstance; every caller shares this one object, with its listeners, user
     * and config.
     */
    private static XXSDK instance;

    // 代理类读取SDK游戏入口Application名称的key
    private static final String APP_GAME_NAME = "TW_Game_Application";
    // 代理类读取应用需要初始化的Application名称(多个需要代理的Application用","分隔)
    private static final String APP_PROXY_NAME = "XINXIN_APPLICATION_PROXY_NAME";

    private static final String DEFAULT_PKG_NAME = "com.a.b.c.b";
    /**
     * Passed to XXSDKTools.getLogicChannel when getLogicChannel resolves the channel.
     */
    private static final String LOGIC_CHANNEL_PREFIX = "Xinxinchannel_";

    /**
     * The first call creates the instance; every later call returns that same object.
     */
    public static XXSDK getInstance() {
        if (instance == null) {
            instance = new XXSDK();
        }
        return instance;
    }

    /**
     * Written only by onAuthResult for a non-null successful user; null until then.
     */
    private String sdkUserID = null;
    /**
     * Stored by init; runOnMainThread falls back to it only when mainThreadHandler is null.
     */
    private Activity context;
    /**
     * Written by onLoginResult's server reply before onAuthResult runs, by onAuthResult on
     * success, and cleared by setUserNull.
     */
    private XxUser user = null;

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread even when
     * posted from a network callback.
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * SDK result listeners notified by onAuthResult and onResult; setSDKListener keeps them unique
     * and non-null.
     */
    private List<XXSDKListener> listeners = new ArrayList<>();
    /**
     * Activity lifecycle receivers; each activity relay method below calls them in registration
     * order.
     */
    private List<XXActivityCallback> activityCallbacks = new ArrayList<>(1);
    /**
     * Rebuilt in onAppAttachBaseContext from metadata, with proxy listeners first and the game
     * application listener last.
     */
    private List<XXApplicationListener> applicationListeners = new ArrayList<>(2);
    /**
     * Set by onAppCreate and null before it; getLogicChannel passes it to XXSDKTools.
     */
    public Application application;
    /**
     * Bundle loaded in onAppAttachBaseContext; it supplies the proxy and game application class
     * names.
     */
    private Bundle metaData;
    private XxTwiceLoginCallback twTwiceLoginCallback;
    /**
     * Cached logic channel; 0 means not resolved yet, so getLogicChannel reads it again on each
     * call until it gets a positive value.
     */
    private int channel;

    /**
     * Single slot; after a successful server login it receives the stored user's isSuc() result.
     */
    private GetToketResultCallBack getToketResultCallBack;
    /**
     * Receives onSucceed from onAuthResult and onError from the server-login failure path.
     */
    private LoginForResultListern loginForResultListern;

    /**
     * Callback that onLoginResult invokes after a successful server reply, passing whether the
     * stored user is successful.
     */
    public interface GetToketResultCallBack {
        public void getTokenResult(boolean isFinish);
    }

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private XXSDK() {

    }

    /**
     * Filled in onAppAttachBaseContext; the get* helpers below fall back to 0, "" or null when it
     * is null or lacks their key.
     */
    public XXSDKParams developInfo;

    /**
     * Loads a listener class by name through its no-argument constructor. A missing class, a
     * failing constructor or an access error is printed and returns null, so the caller skips that
     * name. The class must implement XXApplicationListener because of the cast.
     */
    private XXApplicationListener newApplicationInstance(Application app,
                                                         String className) {
        if (className == null || XXSDKTools.isNullOrEmpty(className)) {
            return null;
        }
        String gcName = className;
        // Example: ".GameApp" becomes DEFAULT_PKG_NAME followed by ".GameApp", while a fully
        // qualified name is used as it is.
        if (className.startsWith(".")) {
            gcName = DEFAULT_PKG_NAME + className;
        }
        XXApplicationListener appListener = null;
        try {
            appListener = (XXApplicationListener) Class.forName(gcName)
                    .newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return appListener;
    }

    /**
     * Closes the loading dialog and, for a successful user, calls loginForResultListern.onSucceed
     * before storing sdkUserID and user, so inside onSucceed getSDKUserID still returns the
     * earlier value.
     */
    private void onAuthResult(XxUser user) {
        XxLoadingDialog.cancelDialogForLoading();
        Log.e("xinxin", " xxsdk onAuthResult=" + user);
        // A null or failed user leaves any earlier sdkUserID and user untouched, yet every SDK
        // listener below still gets the call.
        if (user != null && user.isSuc()) {
            if (loginForResultListern != null) {
                loginForResultListern.onSucceed(user);
            }
            sdkUserID = user.getSdkUserID();
            this.user = user;
        }
        for (XXSDKListener listener : listeners) {
            listener.onAuthResult(user);
        }
    }

    /**
     * 获取游戏内注册的APPID
     *
     * @return 游戏内注册的APPID
     */
    public int getAppID() {
        // Returns 0 when params are absent or lack the key; a present but non-numeric value throws
        // NumberFormatException from getInt.
        if (developInfo != null && developInfo.contains("TW_APPID")) {
            return developInfo.getInt("TW_APPID");
        }
        return 0;
    }

    /**
     * 获取游戏内注册的APPKEY
     *
     * @return 游戏内注册的APPKEY
     */
    public String getAppKey() {
        // Returns an empty string, not null, when the key is unset.
        if (developInfo != null && developInfo.contains("TW_APPKEY")) {
            return developInfo.getString("TW_APPKEY");
        }
        return "";
    }

    /**
     * 得到application
     */
    public Application getApplication() {
        return application;
    }

    /**
     * 获取Cp调用授权系统时应该提供的AUTH_URL
     *
     * @return AUTH_URL
     */
    public String getAuthURL() {
        // Returns null when unset; isAuth treats any non-null URL as needing authorization.
        if (developInfo != null && developInfo.contains("TW_AUTH_URL")) {
            return developInfo.getString("TW_AUTH_URL");
        }
        return null;
    }

    /**
     * 获取初始化时保存的Activity
     *
     * @return context
     */
    public Activity getContext() {
        return context;
    }

    /**
     * 获取应用初始化时确定的渠道号
     *
     * @return 渠道值
     */
    public int getCurrChannel() {
        // Returns 0 when the key is unset or developInfo has not been loaded yet.
        if (developInfo != null && developInfo.contains("TW_Channel")) {
            return developInfo.getInt("TW_Channel");
        }
        return 0;
    }

    public int getLogicChannel() {
        // Once positive, the cached value is returned without reading again. Example: a channel
        // string of "12" is parsed to 12 and cached; an empty string gives 0, and a non-numeric
        // one throws NumberFormatException from Integer.valueOf.
        if (channel > 0) {
            return channel;
        }
        String channelStr = XXSDKTools.getLogicChannel(application, LOGIC_CHANNEL_PREFIX);
        if (!TextUtils.isEmpty(channelStr)) {
            channel = Integer.valueOf(channelStr);
        } else {
            channel = 0;
        }
        return channel;
    }

    public LoginForResultListern getLoginForResultListern() {
        return loginForResultListern;
    }

    public Bundle getMetaData() {
        return metaData;
    }

    /**
     * 获取当前SDK所对应于游戏的参数对象
     *
     * @return SDKParams
     */
    public XXSDKParams getSDKParams() {
        return developInfo;
    }

    /**
     * 获取授权成功后的UID
     *
     * @return SDK授权成功后返回的UID
     */
    public String getSDKUserID() {
        return sdkUserID;
    }

    /**
     * 获取SDK的版本号
     *
     * @return SDK版本号
     */
    public String getSDKVersionCode() {
        // Returns an empty string when the key is unset.
        if (developInfo != null && developInfo.contains("TW_SDK_VERSION_CODE")) {
            return developInfo.getString("TW_SDK_VERSION_CODE");
        }
        return "";
    }

    public XxTwiceLoginCallback getTwTwiceLoginCallback() {
        return twTwiceLoginCallback;
    }

    /**
     * 获取授权后的账户信息
     *
     * @return XxUser
     */
    public XxUser getUser() {
        return user;
    }

    /**
     * SDK初始化方法,保存当前Activity并初始化用户和支付插件
     *
     * @param context 参数
     */
    public void init(Activity context) {
        // The activity is stored before plugin init, so it stays set even if init throws. Both
        // inits share one try, so an exception from the user plugin skips the pay plugin; the
        // exception is printed and swallowed.
        this.context = context;
        try {
            XinxinUser.getInstance().init();
            XinxinPay.getInstance().init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否需要拉起授权
     *
     * @return true or false
     */
    public boolean isAuth(String msg) {
        // Example: {"platflag":"1"} returns true at once. {"platflag":"0"}, a missing key
        // (optString gives "") or unparseable text falls through to the auth-URL check, so the
        // result is false when no TW_AUTH_URL is configured.
        try {
            JSONObject jb = new JSONObject(msg);
            String platFlag = jb.optString("platflag");
            if (platFlag.equals("1")) {
                Log.i("xinxin", "gt flag : " + platFlag);
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getAuthURL() != null;
    }

    /**
     * Passes the result unchanged to each callback; the activity relays that follow use the same
     * pattern with their own arguments.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("xinxin","resultCode ===="+resultCode);
        if (activityCallbacks != null) {
            for (XXActivityCallback callback : activityCallbacks) {
                callback.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void onAppAttachBaseContext(Application app, Context newBase) {
        // Clearing first means a repeated attach does not register the same listeners twice.
        applicationListeners.clear();
        try {
            // A missing config file only logs a warning, and loading of params and metadata still
            // goes ahead.
            XXPluginFactory.getInstance().loadPluginInfo(newBase);
        } catch (FileNotFoundException ex) {
            Log.w("xinxin", "fail to load xinxin_plugin_config.xml");
        }

        developInfo = XXPluginFactory.getInstance()
                .getSDKParams(newBase);

        // metaData is read below without a null check, so getMetaData must return a bundle here.
        metaData = XXPluginFactory.getInstance().getMetaData(newBase);
        if (metaData.containsKey(APP_PROXY_NAME)) {
            String proxyApplicationNames = metaData
                    .getString(APP_PROXY_NAME);
            Log.i("xinxin", "proxyApplicationNames : "
                    + proxyApplicationNames);
            // Example: "a.A,,b.B" yields "a.A", "" and "b.B", and the empty piece is skipped.
            // Spaces are not trimmed, so " b.B" is looked up with its space, and names that fail
            // to load are dropped.
            String[] proxyNames = proxyApplicationNames.split(",");
            for (String proxyName : proxyNames) {
                if (!TextUtils.isEmpty(proxyName)) {
                    Log.d("xinxin", "add a new application listener:" + proxyName);
                    XXApplicationListener listener = newApplicationInstance(
                            app, proxyName);
                    if (listener != null) {
                        applicationListeners.add(listener);
                    }
                }
            }
        }

        // Added after all proxy listeners, so the game application listener receives every
        // callback last.
        if (metaData.containsKey(APP_GAME_NAME)) {
            String gameApplicationName = metaData.getString(APP_GAME_NAME);
            XXApplicationListener listener = newApplicationInstance(app, gameApplicationName);
            if (listener != null) {
                Log.e("xinxin", "add a game application listener:" + gameApplicationName);
                applicationListeners.add(listener);
            }
        }
        // Every listener gets attachBaseContext here, before onAppCreate sends create.
        for (XXApplicationListener listener : applicationListeners) {
            listener.onTwProxyAttachBaseContext(newBase);
        }
    }

    /**
     * Forwards to the listeners built at attach time, in the same order.
     */
    public void onAppConfigurationChanged(Application app, Configuration config) {
        for (XXApplicationListener applistener : applicationListeners) {
            applistener.onTwProxyConfigurationChanged(config);
        }

    }

    public void onAppCreate(Application app) {
        // Stored before the listeners are notified, so getApplication already works inside
        // onTwProxyCreate.
        this.application = app;
        for (XXApplicationListener applistener : applicationListeners) {
            applistener.onTwProxyCreate();
        }
    }

    public void onBackPressed() {
        if (activityCallbacks != null) {
            for (XXActivityCallback callback : activityCallbacks) {
                callback.onBackPressed();
            }
        }
    }

    public void onConfigurationChanged(Configuration config) {
        if (activityCallbacks != null) {
            for (XXActivityCallback callback : activityCallbacks) {
                callback.onConfigurationChanged(config);
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        if (activityCallbacks != null) {
            for (XXActivityCallback callback : activityCallbacks) {
                callback.onCreate(savedInstanceState);
            }
        }
    }

    public void onDestroy() {
        if (activityCallbacks != null) {
            for (XXActivityCallback callback : activityCallbacks) {
                callback.onDestroy();
            }
        }
    }

    /**
     * 将渠道登录结果提交到服务器验证
     *
     * @param infoJson 渠道登录返回的扩展信息
     */
    public void onLoginResult(String infoJson) {
        // If showing the dialog fails, for example when gContext is not an Activity, the error is
        // printed and the server request is still sent.
        try {
            XxLoadingDialog.showDialogForLoading((Activity) XxBaseInfo.gContext, XxBaseInfo.gContext.getString(XxUtils
                    .addRInfo("string", "xinxin_serverentering")), true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sent as an empty session id when no session object exists yet.
        String phpsessid = "";
        if (XxBaseInfo.gSessionObj != null) {
            phpsessid = XxBaseInfo.gSessionObj.getSessionid();
        }
        Log.e("xinxin", " xxsdk onLoginResult=" + infoJson);
        // Posts the channel extension with the channel id and the current session id to the
        // extLogin action; the reply arrives in onNext or onError.
        XxHttpUtils.getInstance()
                .postBASE_URL()
                .addDo("extLogin")
                .addParams("mtype", XxBaseInfo.gChannelId)
                .addParams("phpsessid", phpsessid)
                .addParams("extension", infoJson)
                .build()
                .execute(
                        new Callback<ThridLoginBean>(ThridLoginBean.class) {
                            @Override
                            protected void onError(final int code,
                                                   final String msg) {
                                // On failure this closes the dialog, shows the message and
                                // notifies the twice-login callback and the login listener;
                                // onAuthResult is not called, so SDK listeners hear nothing.
                                Log.e("xinxin", " onLoginResult=" + msg);
                                XxLoadingDialog.cancelDialogForLoading();
                                ToastUtils.toastShow(XxBaseInfo.gContext,
                                        msg);
                                if (twTwiceLoginCallback != null) {
                                    twTwiceLoginCallback.onAuthFail();
                                }
                                if (loginForResultListern != null) {
                                    loginForResultListern.onError(code, msg);
                                }
                            }

                            @Override
                            protected void onNext(final ThridLoginBean bean) {
                                // Writes the outer user field directly and marks it successful
                                // (the true argument), so onAuthResult takes its success branch;
                                // Integer.parseInt throws if the user id is not numeric.
                                user = new XxUser(Integer.parseInt(bean
                                        .getUserID()), bean.getThirdUserID(),
                                        bean.getUsername(),
                                        bean.getThirdUsername(),
                                        bean.getToken(),
                                        bean.getExtension(), true,
                                        bean.getBindPhone(), bean.getAdult());
                                Log.e("xinxin", " xxsdk XxUser=" + user.toString());
                                LoginReturn loginReturn = new LoginReturn();
                                loginReturn.setUid(bean.getUserID());
                                loginReturn.setRet(bean.getRet());
                                loginReturn.setUname(bean.getUsername());
                                // The session object is replaced only when isXinxin() is false;
                                // otherwise the existing session stays.
                                if (!XxConnectSDK.getInstance().isXinxin()) {
                                    XxBaseInfo.gSessionObj = loginReturn;
                                }

                                // Only channel id "56" also sends a registration report, and it
                                // goes before the login report that every channel sends.
                                if ("56".equals(XxBaseInfo.gChannelId)) {
                                    Log.i("xinxin", "start gdt-register");
                                    LogReportUtils.getDefault().onRegisterSuccReport(loginReturn);
                                }

                                LogReportUtils.getDefault().onLoginReport(loginReturn);


                                // onAuthResult stores sdkUserID and notifies listeners before the
                                // token callback runs; getInstance there returns this same object.
                                onAuthResult(user);
                                if (getToketResultCallBack != null) {
                                    getToketResultCallBack.getTokenResult(XXSDK.getInstance().getUser().isSuc());
                                }
                            }
                        });

    }

    public void onNewIntent(Intent intent) {
        if (activityCallbacks != null) {
            for (XXActivityCallback callback : activityCallbacks) {
                callback.onNewIntent(intent);
            }
        }
    }

    public void onPause() {
        if (activityCallbacks != null) {
            for (XXActivityCallback callback : activityCallbacks) {
                callback.onPause();
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activityCallbacks != null) {
            for (XXActivityCallback callback : activityCallbacks) {
                callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    public void onRestart() {
        if (activityCallbacks != null) {
            for (XXActivityCallback callback : activityCallbacks) {
                callback.onRestart();
            }
        }
    }

    public void onResult(int resultCode, String msg) {
        // Passes the code and message straight to every SDK listener without touching stored user
        // state.
        for (XXSDKListener listener : listeners) {
            listener.onResult(resultCode, msg);
        }
    }

    public void onResume() {
        if (activityCallbacks != null) {
            for (XXActivityCallback callback : activityCallbacks) {
                callback.onResume();
            }
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (activityCallbacks != null) {
            for (XXActivityCallback callback : activityCallbacks) {
                callback.onSaveInstanceState(outState);
            }
        }
    }

    public void onStart() {
        if (activityCallbacks != null) {
            for (XXActivityCallback callback : activityCallbacks) {
                callback.onStart();
            }
        }
    }

    public void onStop() {
        if (activityCallbacks != null) {
            for (XXActivityCallback callback : activityCallbacks) {
                callback.onStop();
            }
        }
    }

    /**
     * Builds the user straight from JSON without a server call. The dialog is shown first, outside
     * the try. Every field is required, because getInt and getString throw JSONException on a
     * missing key, and any such failure leaves user null.
     */
    public void onTanwanLoginResult(JSONObject jb) {
        XxLoadingDialog.showDialogForLoading(
                (Activity) XxBaseInfo.gContext,
                XxBaseInfo.gContext.getString(XxUtils.addRInfo("string",
                        "xinxin_serverentering")), true);
        XxUser user = null;
        try {
            int uid = jb.getInt("uid");
            String username = jb.getString("openid");
            String sessionId = jb.getString("sessionid");
            String platflag = jb.getString("platflag");
            int adult = jb.getInt("adult");
            String bindPhone = jb.getString("bindPhone");

            Log.i("xinxin", "uid is " + uid + " username is " + username + " platflag is "
                    + platflag + " adult is " + adult + " bindPhone is " + bindPhone);
            // The login report is sent only after all six fields have parsed, with ret fixed at 1.
            LoginReturn loginReturn = new LoginReturn();
            loginReturn.setUid(uid + "");
            loginReturn.setRet(1);
            LogReportUtils.getDefault().onLoginReport(loginReturn);
            user = new XxUser(uid, username, sessionId, true, bindPhone, adult);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("xinxin", " onTanwanLoginResult=" + e.toString());
        } finally {
            // 无论解析是否成功都回调结果,失败时为null
            onAuthResult(user);
            Log.e("xinxin", "onTanwanLoginResult=finally");
        }

    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if (activityCallbacks != null) {
            for (XXActivityCallback callback : activityCallbacks) {
                callback.onWindowFocusChanged(hasFocus);
            }

        }
    }

    /**
     * Through the handler, r is always queued, even when already on the main thread. The activity
     * fallback applies only when the handler is null, and with neither present r is not run.
     */
    public void runOnMainThread(Runnable r) {
        if (mainThreadHandler != null) {
            mainThreadHandler.post(r);
        } else {
            if (context != null) {
                context.runOnUiThread(r);
            }
        }

    }

    /**
     * 添加游戏的activity生命周期监听
     *
     * @param callback callback
     */
    public void setActivityCallback(XXActivityCallback callback) {
        // Ignores null and callbacks already present by equals, so registering twice delivers each
        // event once.
        if (!activityCallbacks.contains(callback)) {
            if (callback != null) {
                activityCallbacks.add(callback);
            }
        }
    }

    /**
     * 获取token接口回调
     */
    public void setGetToketResultCallBack(GetToketResultCallBack getToketResultCallBack) {
        // Single slot: a later call replaces the earlier callback, and null turns it off.
        this.getToketResultCallBack = getToketResultCallBack;
    }

    /**
     * 添加登录接口回调
     *
     * @param loginForResultListern loginForResultListern
     */
    public void setLoginForResultListern(
            LoginForResultListern loginForResultListern) {
        // Single slot; onAuthResult and the server-login failure path read whatever is set at that
        // moment.
        this.loginForResultListern = loginForResultListern;
    }

    /**
     * 添加SDK结果监听.比如登录,登出,切换帐号
     *
     * @param listener 监听对象
     */
    public void setSDKListener(XXSDKListener listener) {
        // Same de-duplication rule as setActivityCallback: null and repeats are ignored.
        if (!listeners.contains(listener)) {
            if (listener != null) {
                listeners.add(listener);
            }
        }
    }

    public void setTwTwiceLoginCallback(
            XxTwiceLoginCallback twTwiceLoginCallback) {
        // Single slot; only the server-login failure path calls it.
        this.twTwiceLoginCallback = twTwiceLoginCallback;
    }

    public void setUserNull(){
        // Clears only the stored user; sdkUserID keeps its last value, so getSDKUserID still
        // returns it.
        this.user = null;
    }
}
