package com.zennolio.sdk.adapter;

import com.zennolio.game.sdk.XXPayParams;
import com.zennolio.game.sdk.XXSDKParams;

public class XxSDKAdapter extends BaseSdk{
    @Override
    public void getParams(XXSDKParams xxsdkParams) {

    }

    @Override
    public void init() {

    }

    @Override
    public void login() {

    }

    @Override
    public void pay(XXPayParams xxPayParams) {

    }

    @Override
    public void logout() {

    }

    @Override
    public void exit() {

    }
}
