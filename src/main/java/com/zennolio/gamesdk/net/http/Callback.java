/*
 * Base class for typed response handlers. onSucceed parses the raw response into T using the Type
 * given to the constructor and closes the loading dialog. A ret of 1 goes to onNext, and any other
 * ret goes to onError and then onErrorData. Parse or handling exceptions, and transport failures
 * arriving through onFailure, also end in onError, so subclasses must implement only onError and
 * onNext.
 */
package com.zennolio.gamesdk.net.http;

import com.zennolio.gamesdk.net.model.BaseData;
import com.zennolio.gamesdk.utils.JsonUtils;
import com.zennolio.gamesdk.widget.XxLoadingDialog;

import java.lang.reflect.Type;

public abstract class Callback<T extends BaseData> extends CommomCallBack {
    private Type mType;

    /**
     * The type must describe T, because it drives JSON parsing and the unchecked cast in
     * onSucceed.
     */
    public Callback(Type type) {
        mType = type;
    }

    public Type getmType() {
        return mType;
    }

    protected abstract void onError(int erroCode, String msg);

    protected abstract void onNext(T data);

    public void onErrorData(int code, String msg, String rsponse, String params) {
    }

    @Override
    public void onFailure(int erroCode, String msg) {
        // HTTP 405 gets a fixed message (access restricted, contact support) in place of the
        // transport message.
        if (erroCode == 405) {
            msg = "访问受限，请联系客服";

        }
        onError(erroCode, msg);
    }

    @Override
    public void onSucceed(String rsponse, String ticket, XxHttpRequest request) {
        T data = null;
        try {
            // If parsing yields null, data.getRet() throws and the catch block reports code
            // -10086.
            data = (T) JsonUtils.fromJson(rsponse, mType);
            XxLoadingDialog.cancelDialogForLoading();
            if (data.getRet() == 1) {
                onNext(data);
            } else {
                onError(data.getRet(), data.getMsg());
                onErrorData(data.getRet(), data.getMsg(), ticket, request.mParameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // onError shows the request's "do" value, while onErrorData receives the exception's
            // own message.
            onError(-10086, "请求失败:" + request.params.get("do"));
            onErrorData(-10086, "请求失败:" + e.getMessage(), ticket, request.mParameters);
        }
    }
}
