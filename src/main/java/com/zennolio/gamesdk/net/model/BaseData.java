package com.zennolio.gamesdk.net.model;

/**
 * 后台返回数据的公共部分：ret 为 1 表示成功，msg 为提示信息
 */
public class BaseData {
    private int ret;
    private String msg;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
