package com.zennolio.gamesdk.net.model;

/**
 * 登录返回的会话信息
 */
public class LoginReturn extends BaseData {
    private String uid;
    private String uname;
    private String sessionid;
    private String p;
    private String fcm;
    private String bindPhone;
    private int adult;
    private Sm_s sm_s;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getFcm() {
        return fcm;
    }

    public void setFcm(String fcm) {
        this.fcm = fcm;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public int getAdult() {
        return adult;
    }

    public Sm_s getSm_s() {
        return sm_s;
    }

    /**
     * 实名认证开关：login 登录时提示，ys_0001 支付时提示
     */
    public static class Sm_s {
        private int login;
        private int ys_0001;

        public int getLogin() {
            return login;
        }

        public int getYs_0001() {
            return ys_0001;
        }
    }
}
