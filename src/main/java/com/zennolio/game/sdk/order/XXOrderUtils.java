package com.zennolio.game.sdk.order;

import android.app.Activity;

import com.zennolio.game.sdk.XXPayParams;
import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;

/**
 * 向新欣后台下单，取得订单号
 */
public class XXOrderUtils {
    private static XXOrderUtils mInstance;

    public static XXOrderUtils getdefault() {
        if (mInstance == null) {
            mInstance = new XXOrderUtils();
        }
        return mInstance;
    }

    public void getOrder(Activity activity, XXPayParams params, final OrderCallback callback) {
        XxHttpUtils.getInstance().postBASE_PAY_URL().addDo("getorder")
                .addParams("uri", XXSDK.getInstance().getUser().getUserID() + "")
                .addParams("urN", XXSDK.getInstance().getUser().getUsername() + "")
                .addParams("srvri", params.getServerId())
                .addParams("srvrN", params.getServerName())
                .addParams("rli", params.getRoleId())
                .addParams("rlN", params.getRoleName())
                .addParams("prdti", params.getProductId())
                .addParams("prdtN", params.getProductName())
                .addParams("prdtD", params.getProductDesc())
                .addParams("oiM", params.getPrice() + "")
                .addParams("ext", params.getExtension())
                .isShowprogressDia(true, activity)
                .build().execute(new Callback<Order>(Order.class) {
            @Override
            protected void onError(int code, String msg) {
                callback.getOrderFail(code, msg);
            }

            @Override
            protected void onNext(Order order) {
                callback.getOrderSuccess(order);
            }
        });
    }

    public interface OrderCallback {
        void getOrderSuccess(Order order);

        void getOrderFail(int code, String msg);
    }
}
