package com.zennolio.gamesdk.net.exception;

/**
 * 网络层异常的基类，userException 表示是否可提示给用户
 */
public class BaseException extends Exception {
    private boolean userException = true;

    public BaseException() {
    }

    public BaseException(String detailMessage) {
        super(detailMessage);
    }

    public BaseException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public BaseException(Throwable throwable) {
        super(throwable);
    }

    public void setUserException(boolean userException) {
        this.userException = userException;
    }
}
