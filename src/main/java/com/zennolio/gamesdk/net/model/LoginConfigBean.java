package com.zennolio.gamesdk.net.model;

/**
 * 登录后的配置(loginInitConfig)
 */
public class LoginConfigBean extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int float_window;
        private int red_tip;
        private String[] internal_imeis;

        public int getFloat_window() {
            return float_window;
        }

        public int getRed_tip() {
            return red_tip;
        }

        public String[] getInternal_imeis() {
            return internal_imeis;
        }
    }
}
