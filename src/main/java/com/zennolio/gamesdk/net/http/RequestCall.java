package com.zennolio.gamesdk.net.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zennolio.gamesdk.okhttp3.OkHttpManger;
import com.zennolio.gamesdk.widget.XxLoadingDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 通过 OkHttp 异步发送请求，在主线程回调结果
 */
public class RequestCall {
    private final XxHttpRequest request;

    public RequestCall(XxHttpRequest request) {
        this.request = request;
    }

    public void execute() {
        execute(null);
    }

    public void execute(final CommomCallBack callBack) {
        final boolean showDialog = request.showprogressDia && request.mActivity != null;
        if (showDialog) {
            XxLoadingDialog.showDialogForLoading(request.mActivity, request.diaMsg, true);
        }
        Log.i("xinxin", "request " + request.url);
        OkHttpManger.getInstance().getOkHttpClient().newCall(request.generateRequest()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("xinxin", "request failed " + request.url + " " + e.getMessage());
                deliver(callBack, showDialog, -1, "请求失败", null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        Log.e("xinxin", "request failed " + request.url + " " + response.code());
                        deliver(callBack, showDialog, response.code(), "请求失败", null);
                        return;
                    }
                    String body = response.body().string();
                    Log.i("xinxin", "response " + request.url + " " + response.code());
                    deliver(callBack, showDialog, response.code(), null, body);
                } catch (IOException e) {
                    Log.e("xinxin", "request failed " + request.url + " " + e.getMessage());
                    deliver(callBack, showDialog, -1, "请求失败", null);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * 在主线程关闭加载框并回调；body 为 null 时回调 onFailure
     */
    private void deliver(final CommomCallBack callBack, final boolean showDialog, final int code, final String msg, final String body) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (showDialog) {
                    XxLoadingDialog.cancelDialogForLoading();
                }
                if (callBack == null) {
                    return;
                }
                if (body == null) {
                    callBack.onFailure(code, msg);
                } else {
                    callBack.onSucceed(body, body, request);
                }
            }
        });
    }
}
