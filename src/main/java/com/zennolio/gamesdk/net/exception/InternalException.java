/*
 * Defines the exception for internal failures that should not be shown to the user. Each of the
 * four constructors forwards its arguments to BaseException and then calls
 * setUserException(false). Every method override below only delegates to the superclass, so
 * message, cause and stack-trace handling match BaseException.
 */
package com.zennolio.gamesdk.net.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * 内部错误不提示给用户
 */
public class InternalException extends BaseException {
    public InternalException() {
        // The flag is set after the superclass constructor has run, so it replaces whatever value
        // that constructor left.
        super.setUserException(false);
    }

    public InternalException(String detailMessage) {
        super(detailMessage);
        super.setUserException(false);
    }

    public InternalException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        super.setUserException(false);
    }

    public InternalException(Throwable throwable) {
        super(throwable);
        super.setUserException(false);
    }

    /**
     * From here on, each override just calls super and adds no behaviour of its own.
     */
    @Override
    public Throwable fillInStackTrace() {
        return super.fillInStackTrace();
    }

    @Override
    public Throwable getCause() {
        return super.getCause();
    }

    @Override
    public String getLocalizedMessage() {
        return super.getLocalizedMessage();
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }

    @Override
    public StackTraceElement[] getStackTrace() {
        return super.getStackTrace();
    }

    @Override
    public Throwable initCause(Throwable throwable) {
        return super.initCause(throwable);
    }

    @Override
    public void printStackTrace() {
        super.printStackTrace();
    }

    @Override
    public void printStackTrace(PrintStream err) {
        super.printStackTrace(err);
    }

    @Override
    public void printStackTrace(PrintWriter err) {
        super.printStackTrace(err);
    }

    @Override
    public void setStackTrace(StackTraceElement[] trace) {
        super.setStackTrace(trace);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
