package com.zennolio.mobile.eventbus;

/**
 * 登录结果：code 1 登录成功，2 无短信权限
 */
public class LoginEvent {
    private String msg;
    private int code;

    public LoginEvent(String msg, int code) {
        this.msg = msg;
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
