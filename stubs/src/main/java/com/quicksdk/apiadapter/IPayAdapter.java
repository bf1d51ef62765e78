// Stand-in for QuickSDK (outside code that no registry serves): what a channel's PayAdapter implements.
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public interface IPayAdapter {
    void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);

    void pay(Activity activity, String productCode, String productName, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);

    String getPayParams();
}
