package com.zennolio.sdk.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.zennolio.game.sdk.XXActivityCallbackAdapter;
import com.zennolio.game.sdk.XXPayParams;
import com.zennolio.game.sdk.XXSDK;
import com.zennolio.game.sdk.XXSDKParams;
import com.zennolio.game.sdk.XXUserExtraData;
import com.zennolio.game.sdk.utils.XXHttpUtils;
import com.zennolio.gamesdk.base.CommonFunctionUtils;

public class Tsdk extends BaseSdk {

    private static Tsdk mInstance;
    private String productCode;
    private String productKey;
    private boolean isLandScape;
    private UserInfo switchedUserInfo;

    private Tsdk() {

    }

    public static Tsdk getInstance() {
        if (mInstance == null) {
            mInstance = new Tsdk();
        }
        return mInstance;
    }

    //get your sdk parames
    @Override
    public void getParams(XXSDKParams params) {
        productCode = params.getString("ld_productCode");
        productKey = params.getString("ld_productKey");
        isLandScape = params.getBoolean("ld_isLandScape");

        Log.i("channelsdk", "productCode:" + productCode);
        Log.i("channelsdk", "productKey:***");
    }

    @Override
    public void init() {
        Log.i("channelsdk", "s init sdk");

        QuickSDK.getInstance().setIsLandScape(isLandScape);
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

            @Override
            public void onSuccess() {
                Log.i("channelsdk", "init success");
                initSucc();
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.i("channelsdk", "init fail:" + message + ":"
                        + trace);
            }
        });

        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i("channelsdk", "uid:" + userInfo.getUID());
                Log.i("channelsdk", "token:***");
                XXSDK.getInstance().onLoginResult(getThirdLoginParam(
                        userInfo.getUID(), userInfo.getToken()));
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.i("channelsdk", "login fail:" + message + ":"
                        + trace);
                User.getInstance().login(activity);
            }

            @Override
            public void onCancel() {
                User.getInstance().login(activity);
            }
        });

        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {

            @Override
            public void onSuccess() {
                Log.i("channelsdk ", "logout success");
                logoutSucc();
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.i("channelsdk ", "logout fail:+" + message + ":"
                        + trace);
            }
        });

        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                switchedUserInfo = userInfo;
                logoutSucc();
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.i("channelsdk ", "Switch fail:+" + message + ":"
                        + trace);
            }

            @Override
            public void onCancel() {

            }
        });
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {

            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID,
                                  String extrasParams) {
                paySucc();
            }

            @Override
            public void onFailed(String cpOrderID, String message, String trace) {
                payFail();
            }

            @Override
            public void onCancel(String cpOrderID) {
                payCancel();
            }
        });

        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                activity.finish();
                exitSucc();
                System.exit(0);
            }

            @Override
            public void onFailed(String message, String trace) {
            }
        });
        Sdk.getInstance().init(activity, productCode, productKey);

        Sdk.getInstance().onCreate(activity);

        XXSDK.getInstance().setActivityCallback(new XXActivityCallbackAdapter() {
            public void onCreate(Bundle savedInstanceState) {
                Sdk.getInstance().onCreate(activity);
            }

            public void onStart() {
                Sdk.getInstance().onStart(activity);
            }

            public void onRestart() {
                Sdk.getInstance().onRestart(activity);
            }

            public void onPause() {
                Sdk.getInstance().onPause(activity);
            }

            public void onResume() {
                Sdk.getInstance().onResume(activity);
            }

            public void onStop() {
                Sdk.getInstance().onStop(activity);
            }

            public void onDestroy() {
                Sdk.getInstance().onDestroy(activity);
            }

            public void onNewIntent(Intent intent) {
                Sdk.getInstance().onNewIntent(intent);
            }

            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
            }
        });
    }

    @Override
    public void login() {
        Log.i("channelsdk", "s login sdk");
        if(switchedUserInfo!=null){
            XXSDK.getInstance().onLoginResult(getThirdLoginParam(
                    switchedUserInfo.getUID(), switchedUserInfo.getToken()));
            switchedUserInfo = null;
        }else{
            User.getInstance().login(activity);
        }
    }

    @Override
    public void pay(XXPayParams xxparams) {
        StringBuilder sb = new StringBuilder();
        sb.append("mtype:").append(
                XXHttpUtils.getIntFromMateData(activity,
                        "XINXIN_CHANNELID") + "|");
        sb.append("appid:").append(
                XXHttpUtils.getIntFromMateData(activity,
                        "XINXIN_GAME_ID")
                        + "|");
        sb.append("agent_id:").append(
                CommonFunctionUtils.getAgentId(activity) + "|");
        sb.append("site_id:").append(
                CommonFunctionUtils.getSiteId(activity) + "|");
        sb.append("order_id:").append(xxparams.getOrderID());


        Log.i("channelsdk", "Extension:" + sb.toString());

        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(xxparams.getServerId());
        roleInfo.setServerName(xxparams.getServerName());
        roleInfo.setGameRoleName(xxparams.getRoleName());
        roleInfo.setGameRoleID(xxparams.getRoleId());
        roleInfo.setGameUserLevel(xxparams.getRoleLevel() + "");
        roleInfo.setVipLevel("0");
        roleInfo.setGameBalance("0");
        roleInfo.setPartyName("无");

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(xxparams.getOrderID());
        orderInfo.setGoodsName(xxparams.getProductName());
        orderInfo.setCount(1);
        orderInfo.setAmount(xxparams.getPrice());
        orderInfo.setGoodsID(xxparams.getProductId());
        orderInfo.setExtrasParams(sb.toString());

        Payment.getInstance().pay(activity, orderInfo, roleInfo);
    }

    @Override
    public void logout() {

        Log.i("channelsdk", "s logout sdk");
        User.getInstance().logout(activity);
    }

    @Override
    public void exit() {
        Log.i("channelsdk", "exit sdk");
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(activity);
        } else {
            new AlertDialog.Builder(activity)
                    .setTitle("退出").setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Sdk.getInstance().exit(activity);
                        }
                    }).setNegativeButton("取消", null).show();
        }
    }

    public void submitExtraData(XXUserExtraData xxextraData) {
        try {
            GameRoleInfo roleInfo = new GameRoleInfo();
            roleInfo.setServerID(xxextraData.getServerID());
            roleInfo.setServerName(xxextraData.getServerName());
            roleInfo.setGameRoleName(xxextraData.getRoleName());
            roleInfo.setGameRoleID(xxextraData.getRoleID());
            roleInfo.setGameBalance("0");
            roleInfo.setVipLevel(xxextraData.getVip() + "");
            roleInfo.setGameUserLevel(xxextraData.getRoleLevel() + "");
            roleInfo.setPartyName("default");
            long roleCTime = xxextraData.getRoleCreateTime();
            if (roleCTime == 0) {
                roleCTime = System.currentTimeMillis() / 1000;
            }
            Log.i("channelsdk", "roleCTime:" + roleCTime);
            roleInfo.setRoleCreateTime(roleCTime + "");
            roleInfo.setPartyId(xxextraData.getGuildId() + "");
            roleInfo.setGameRoleGender(xxextraData.getGender() + "");
            roleInfo.setGameRolePower(xxextraData.getPower() + "");
            roleInfo.setPartyRoleId(xxextraData.getGuildId());
            roleInfo.setPartyRoleName(xxextraData.getGuildName() + "");
            roleInfo.setProfessionId(xxextraData.getProfessionid() + "");
            roleInfo.setProfession(xxextraData.getProfession() + "");
            roleInfo.setFriendlist("无");
            if (xxextraData.getDataType() == XXUserExtraData.TYPE_CREATE_ROLE) {
                User.getInstance().setGameRoleInfo(activity, roleInfo, true);
            } else if (xxextraData.getDataType() == XXUserExtraData.TYPE_ENTER_GAME
                    || xxextraData.getDataType() == XXUserExtraData.TYPE_LEVEL_UP) {
                User.getInstance().setGameRoleInfo(activity, roleInfo, false);
            }
            Log.i("channelsdk", xxextraData.getDataType()
                    + " report success"
                    + xxextraData.getDataType());
        } catch (Exception e) {
            Log.e("channelsdk",
                    "submit fail:" + e.getMessage());
            e.printStackTrace();
        }
    }
}
