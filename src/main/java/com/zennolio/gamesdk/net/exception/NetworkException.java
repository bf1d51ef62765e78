package com.zennolio.gamesdk.net.exception;

public class NetworkException extends BaseException {

    public NetworkException(String detailMessage) {
        super(detailMessage);
    }
}
