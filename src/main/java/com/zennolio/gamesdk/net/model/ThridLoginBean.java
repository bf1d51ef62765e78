package com.zennolio.gamesdk.net.model;

/**
 * 渠道登录(extLogin)验证返回
 */
public class ThridLoginBean extends BaseData {
    private String userID;
    private String thirdUserID;
    private String username;
    private String thirdUsername;
    private String token;
    private String extension;
    private String bindPhone;
    private int adult;

    public String getUserID() {
        return userID;
    }

    public String getThirdUserID() {
        return thirdUserID;
    }

    public String getUsername() {
        return username;
    }

    public String getThirdUsername() {
        return thirdUsername;
    }

    public String getToken() {
        return token;
    }

    public String getExtension() {
        return extension;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public int getAdult() {
        return adult;
    }
}
