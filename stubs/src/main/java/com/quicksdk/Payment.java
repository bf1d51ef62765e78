// Stand-in for QuickSDK (outside code that no registry serves): pay, handed to the channel's PayAdapter; only the channel reports an order paid.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/**
 * 这里没有 QuickSDK 的订单服务器，不传 productCode（QuickSDK 订单号），渠道用游戏的订单号。
 */
public class Payment {
    private static final Payment INSTANCE = new Payment();

    private Payment() {
    }

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        IPayAdapter adapter = Channel.adapter("PayAdapter");
        if (adapter == null) {
            QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), Channel.NOT_FOUND, Channel.adapterClassName("PayAdapter"));
            return;
        }
        adapter.pay(activity, null, orderInfo.getGoodsName(), orderInfo, gameRoleInfo);
    }
}
