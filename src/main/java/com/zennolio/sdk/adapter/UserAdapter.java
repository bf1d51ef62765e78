package com.zennolio.sdk.adapter;

import android.app.Activity;
import android.util.Log;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.game.sdk.XXUserAdapter;
import com.zennolio.game.sdk.XXUserExtraData;
import com.zennolio.game.sdk.utils.XXArrays;
import com.zennolio.gamesdk.base.CommonFunctionUtils;

import java.util.ArrayList;

public class UserAdapter extends XXUserAdapter {
    public UserAdapter(Activity activity) {
        Log.d("channelsdk", "reflect b constronter u");
        // init your sdk
        Tsdk.getInstance().initSDK(XXSDK.getInstance().getSDKParams());
    }

    public void login() {
        Log.i("channelsdk", "f login sdk");
        Tsdk.getInstance().loginSDK();
    }

    public void logout() {
        Log.i("channelsdk", "f logout sdk");
        Tsdk.getInstance().logoutSDK();
    }

    public void exit() {
        Log.i("channelsdk", "f exit sdk");
        Tsdk.getInstance().exit();
    }

    public boolean isSupportMethod(String method) {
        Log.d("channelsdk", "method : isSupportMethod");
        String typeStr = CommonFunctionUtils.getControlType(XXSDK
                .getInstance().getContext());
        ArrayList<String> methodList = new ArrayList<String>();
        // split the comma separated list of supported methods
        while (typeStr.contains(",")) {

            String supported = typeStr.substring(0, typeStr.indexOf(","));
            typeStr = typeStr.substring(typeStr.indexOf(",") + 1,
                    typeStr.length());
            methodList.add(supported);
        }
        methodList.add(typeStr);
        String[] methods = new String[methodList.size()];
        for (int i = 0; i < methodList.size(); i++) {
            methods[i] = methodList.get(i);
            Log.d("channelsdk", "method : " + methods[i]);
        }
        if (XXArrays.contain(methods, method)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void submitExtraData(XXUserExtraData userExtraData) {
        super.submitExtraData(userExtraData);
        Tsdk.getInstance().submitExtraData(userExtraData);
    }
}
