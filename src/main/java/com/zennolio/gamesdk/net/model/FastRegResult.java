package com.zennolio.gamesdk.net.model;

/**
 * 快速注册：get_reg_user 返回生成的账号密码，reg 返回注册后的会话
 */
public class FastRegResult extends BaseData {
    private String uid;
    private String uname;
    private String pwd;
    private String sessionid;

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getPwd() {
        return pwd;
    }

    public String getSessionid() {
        return sessionid;
    }
}
