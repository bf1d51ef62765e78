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
        ArrayList<String> s = new ArrayList<String>();
        // split the comma separated list of supported methods
        while (typeStr.contains(",")) {

            String substring = typeStr.substring(0, typeStr.indexOf(","));
            typeStr = typeStr.substring(typeStr.indexOf(",") + 1,
                    typeStr.length());
            s.add(substring);
        }
        s.add(typeStr);
        String[] s1 = new String[s.size()];
        for (int i = 0; i < s.size(); i++) {
            s1[i] = s.get(i);
            Log.d("channelsdk", "method : " + s1[i]);
        }
        if (XXArrays.contain(s1, method)) {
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
