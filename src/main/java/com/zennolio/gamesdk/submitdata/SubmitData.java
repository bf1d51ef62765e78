package com.zennolio.gamesdk.submitdata;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.base.CommonFunctionUtils;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.net.utilss.MD5;
import com.zennolio.gamesdk.statistics.util.Util;
import com.zennolio.gamesdk.utils.SystemUtil;

/**
 * 上报游戏角色数据,与XxAPI.submitExtendData提交到同一接口
 */
public class SubmitData {

    public static void submit(String dataType, String serverID, String serverName, String extraParam,
                              String serverRoleId, String roleName, String roleLevel, String goldNum) {
        long timestamp = System.currentTimeMillis() / 1000;
        XxHttpUtils.getInstance()
                .post()
                .url("https://poster.stats-service.example/face/andUserInfo.php")
                .addParams("appid", XxBaseInfo.gAppId)
                .addParams("mtype", XxBaseInfo.gChannelId)
                .addParams("agent_id", CommonFunctionUtils.getAgentId(XxBaseInfo.gContext))
                .addParams("site_id", CommonFunctionUtils.getSiteId(XxBaseInfo.gContext))
                .addParams("userid", XXSDK.getInstance().getUser() == null ? "nologin" : XXSDK.getInstance().getUser().getUserID() + "")
                .addParams("dataType", dataType)
                .addParams("serverID", serverID)
                .addParams("serverName", serverName)
                .addParams("roleID", serverRoleId)
                .addParams("roleName", roleName)
                .addParams("roleLevel", roleLevel)
                .addParams("moneyNum", goldNum)
                .addParams("extraParam", extraParam)
                .addParams("time", timestamp + "")
                .addParams("sign", MD5.getMD5String(XxBaseInfo.gAppId + timestamp))
                .addParams("imei", Util.getDeviceParams(XxBaseInfo.gContext))
                .addParams("model", SystemUtil.getSystemModel())
                .build()
                .execute();
    }
}
