package com.zennolio.mobile.eventbus;

/**
 * 支付结果：payCode 10 成功，11 失败，33 取消，10032 显示 msg
 */
public class PayResultEvent {
    private int payCode;
    private String msg;

    public PayResultEvent(int payCode, String msg) {
        this.payCode = payCode;
        this.msg = msg;
    }

    public int getPayCode() {
        return payCode;
    }

    public String getMsg() {
        return msg;
    }
}
