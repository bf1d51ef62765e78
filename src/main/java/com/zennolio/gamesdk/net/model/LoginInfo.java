package com.zennolio.gamesdk.net.model;

/**
 * 登录过的账号：u 账号，p 密码，s 是否记住密码，is_yyb 是否应用宝账号
 */
public class LoginInfo {
    private String u;
    private String p;
    private boolean s;
    private int is_yyb;

    public String getU() {
        return u;
    }

    public String getP() {
        return p;
    }

    public boolean isS() {
        return s;
    }

    public int getIs_yyb() {
        return is_yyb;
    }
}
