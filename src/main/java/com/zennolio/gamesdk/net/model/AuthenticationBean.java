package com.zennolio.gamesdk.net.model;

/**
 * 实名认证(setFcm)返回
 */
public class AuthenticationBean extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int adult;

        public int getAdult() {
            return adult;
        }
    }
}
