package com.zennolio.gamesdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 应用签名证书的摘要(小写十六进制),取不到签名时返回""
 */
public class GetSingInfoUtils {

    public static String signatureMD5(Context context) {
        return signatureDigest(context, "MD5");
    }

    public static String signatureSHA1(Context context) {
        return signatureDigest(context, "SHA-1");
    }

    public static String signatureSHA256(Context context) {
        return signatureDigest(context, "SHA-256");
    }

    private static String signatureDigest(Context context, String algorithm) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance(algorithm).digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
