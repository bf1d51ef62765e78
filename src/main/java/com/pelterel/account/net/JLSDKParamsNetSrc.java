/*
 * Fetches basic information for the current game code from GIS_URL/getwebgamebasic and keeps the
 * game's phone number and QQ group in SDKParamsData.
 */
package com.pelterel.account.net;

import com.pelterel.account.constants.Constants;
import com.pelterel.account.net.beans.SDKParamsData;
import com.pelterel.account.net.beans.req.GetWebGameBasicReq;
import com.pelterel.account.net.beans.req.GetWebGameBasicResp;
import com.pelterel.account.util.JoloAccoutUtil;
import com.pelterel.fd.codec.bean.BaseResp;

/**
 * <p>
 * SDK 游戏信息
 * <p>
 * 
 */
public class JLSDKParamsNetSrc extends AbstractNetSource<SDKParamsData, GetWebGameBasicReq, GetWebGameBasicResp> {

    public JLSDKParamsNetSrc() {}

    @Override
    protected GetWebGameBasicReq getRequest() {
        GetWebGameBasicReq req = new GetWebGameBasicReq();
        req.setGameCode(JoloAccoutUtil.getGameCode());
        return req;
    }

    @Override
    protected Class<? extends BaseResp> getRespClass() {
        return GetWebGameBasicResp.class;
    }

    /**
     * 解析数据,取出游戏电话和QQ群.
     */
    @Override
    protected SDKParamsData parseResp(GetWebGameBasicResp resp) {
        // Always returns an object, so this source never fails through a null parse result.
        SDKParamsData data = new SDKParamsData();
        // onSucess only parses non-null responses. A direct call with null gets an SDKParamsData
        // with neither value set.
        if (resp != null) {
            data.setGamePhone(resp.getPhone());
            data.setGameQQ(resp.getQqGroup());
        }
        return data;
    }

    // 数据接口URL
    @Override
    public String getUrl() {
        return Constants.GIS_URL + "/getwebgamebasic"; // 获取游戏便于SDK使用最基础的信息
    }
}
