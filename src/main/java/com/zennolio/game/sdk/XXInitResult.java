/*
 * Holds an initialization outcome: a flag for whether the SDK is exiting and an optional extension
 * string, set through a constructor or the setters. The no-argument form leaves the flag false and
 * the extension null.
 */
package com.zennolio.game.sdk;

/**
 * 初始化结果返回实体
 */
public class XXInitResult {
    private String extension;
    private boolean isSDKExit;

    public XXInitResult() {
    }

    public XXInitResult(boolean isSDKExit) {
        this.isSDKExit = isSDKExit;
    }

    public XXInitResult(boolean isSDKExit, String extension) {
        this.isSDKExit = isSDKExit;
        this.extension = extension;
    }

    public String getExtension() {
        return extension;
    }

    public boolean isSDKExit() {
        return isSDKExit;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setSDKExit(boolean isSDKExit) {
        this.isSDKExit = isSDKExit;
    }
}
