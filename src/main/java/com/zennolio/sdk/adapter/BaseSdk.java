package com.zennolio.sdk.adapter;

import android.app.Activity;
import android.util.Log;

import com.zennolio.game.sdk.XXPayParams;
import com.zennolio.game.sdk.XXSDK;
import com.zennolio.game.sdk.XXSDKParams;
import com.zennolio.game.sdk.XXSDKTools;
import com.zennolio.gamesdk.base.CommonFunctionUtils;
import com.zennolio.gamesdk.statistics.util.Util;

import org.json.JSONObject;

/**
 * 第三方Sdk适配接口
 *
 */
public abstract class BaseSdk {
    private boolean loginAfterInit;
    protected Activity activity;

    protected SDKState state = SDKState.StateDefault;

    {
        activity = XXSDK.getInstance().getContext();
    }

    private void parseSDKParams(XXSDKParams xxsdkParams) {
        Log.i("channelsdk", "f get params");

        getParams(xxsdkParams);
    }

    public void initSDK(XXSDKParams xxsdkParams) {
        parseSDKParams(xxsdkParams);

        Log.i("channelsdk", "f init sdk");

        init();

        if (loginAfterInit) {
            loginSDK();
        }
    }

    public boolean isInvokeLogin() {
        return state.ordinal() >= SDKState.StateLogin.ordinal();
    }

    public void loginSDK() {

        Log.i("channelsdk", "f login sdk");

        if (!isInited()) {
            loginAfterInit = true;
            init();
        } else {
            if (XXSDKTools.isNetworkAvailable(XXSDK.getInstance().getContext())) {
                state = SDKState.StateLogin;
                login();
            }
        }
    }

    public void logoutSDK() {
        Log.i("channelsdk", "f logout sdk");

        logout();
    }

    public void paySDK(XXPayParams xxPayParams) {
        Log.i("channelsdk", "f pay sdk");

        pay(xxPayParams);
    }

    private boolean isInited() {
        return state.ordinal() >= SDKState.StateInited.ordinal();
    }

    public boolean isLogined() {
        return state.ordinal() >= SDKState.StateLogined.ordinal();
    }

    protected void logoutSucc() {
        XXSDK.getInstance().onResult(8, "logout success");
    }

    protected void initSucc() {
        state = SDKState.StateInited;
        XXSDK.getInstance().onResult(1, "init success");
        Log.i("channelsdk", "init success");
    }

    protected void paySucc() {
        XXSDK.getInstance().onResult(10, "pay success");
    }

    protected void payFail() {
        XXSDK.getInstance().onResult(11, "pay fail");
    }

    protected void payCancel() {
        XXSDK.getInstance().onResult(33, "pay cancel");
    }

    protected void loginSucc() {
        state = SDKState.StateLogined;
    }

    protected void exitSucc() {
        XXSDK.getInstance().onResult(34, "exit success");
    }

    protected String getThirdLoginParam(String openid, String accessToken) {
        JSONObject ext = new JSONObject();
        try {
            ext.put("uid", openid);
            ext.put("token", accessToken);
            ext.put("uuid", Util.getDeviceParams(XXSDK.getInstance().getContext()));
            ext.put("agent_id",
                    CommonFunctionUtils.getAgentId(XXSDK.getInstance().getContext()));
            ext.put("site_id",
                    CommonFunctionUtils.getSiteId(XXSDK.getInstance().getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ext.toString();
    }

    protected enum SDKState {
        StateDefault, StateIniting, StateInited, StateLogin, StateLogined;
    }

    protected abstract void getParams(XXSDKParams xxsdkParams);

    protected abstract void init();

    protected abstract void login();

    protected abstract void logout();

    protected abstract void pay(XXPayParams xxPayParams);

    protected abstract void exit();
}
