package com.zennolio.h5.game;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.tencent.tmgp.xxfkqz";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "fkqz_sdk";
    public static final int VERSION_CODE = 122;
    public static final String VERSION_NAME = "1.2.2";
}
