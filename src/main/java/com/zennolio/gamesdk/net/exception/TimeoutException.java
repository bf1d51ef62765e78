package com.zennolio.gamesdk.net.exception;

public class TimeoutException extends BaseException {

    public TimeoutException() {
        super("访问网络超时");
    }
}
