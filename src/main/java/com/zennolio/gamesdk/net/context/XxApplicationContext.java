package com.zennolio.gamesdk.net.context;

import com.zennolio.gamesdk.net.utilss.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 网络层共享的设备标识与私钥
 */
public class XxApplicationContext {
    private static XxApplicationContext mInstance;

    public String UDID;
    public PrivateKey privateKey;

    public static synchronized XxApplicationContext shareContext() {
        if (mInstance == null) {
            mInstance = new XxApplicationContext();
        }
        return mInstance;
    }

    /**
     * 由 Base64 编码的 PKCS8 字符串构建 RSA 私钥
     */
    public void constructPrivateKey(String key) throws Exception {
        PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64.decode(key));
        privateKey = KeyFactory.getInstance("RSA").generatePrivate(spec);
    }
}
