package com.zennolio.gamesdk.net.http;

import android.util.Log;

import com.zennolio.gamesdk.net.model.BaseData;
import com.zennolio.gamesdk.widget.XxLoadingDialog;

import java.lang.reflect.Type;

/**
 * 默认只记录错误的 Callback，子类只需实现 onNext
 */
public abstract class CallBackAdapter<T extends BaseData> extends Callback<T> {

    public CallBackAdapter(Type type) {
        super(type);
    }

    @Override
    protected void onError(int code, String msg) {
        Log.e("xinxin", "请求失败 " + code + ": " + msg);
        XxLoadingDialog.cancelDialogForLoading();
    }
}
