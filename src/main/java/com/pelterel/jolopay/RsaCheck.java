package com.pelterel.jolopay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * 用支付后台的公钥验证订单串的 RSA 签名
 */
public class RsaCheck {
	public static final String SIGN_ALGORITHM = "SHA1WithRSA";

	/**
	 * @param content 订单串
	 * @param sign Base64 的签名
	 * @param publicKey Base64 的 X.509 公钥
	 * @return 签名是否有效
	 */
	public static boolean doCheck(String content, String sign, String publicKey) {
		try {
			PublicKey pubKey = KeyFactory.getInstance("RSA")
					.generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
			Signature signature = Signature.getInstance(SIGN_ALGORITHM);
			signature.initVerify(pubKey);
			signature.update(content.getBytes("utf-8"));
			return signature.verify(Base64.decode(sign, Base64.DEFAULT));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
