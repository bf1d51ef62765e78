package com.zennolio.gamesdk.net.http;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * POST 请求，参数以表单（application/x-www-form-urlencoded）提交
 */
public class PostFormRequest extends XxHttpRequest {

    public PostFormRequest(ParamsBean paramsBean, List<PostFormBuilder.FileInput> files) {
        super(paramsBean.getUrl(), paramsBean.getTag(), paramsBean.getParams(), paramsBean.getmParameters(), paramsBean.getHeaders());
        this.mActivity = paramsBean.getmActivity();
        this.showprogressDia = paramsBean.isShowprogressDia();
        this.diaMsg = paramsBean.getDiaMsg();
    }

    @Override
    protected RequestBody buildRequestBody() {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return builder.build();
    }
}
