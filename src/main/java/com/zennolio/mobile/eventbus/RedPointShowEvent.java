package com.zennolio.mobile.eventbus;

/**
 * 公告已读状态："0" 时刷新小红点
 */
public class RedPointShowEvent {
    private String read;

    public RedPointShowEvent(String read) {
        this.read = read;
    }

    public String getRead() {
        return read;
    }
}
