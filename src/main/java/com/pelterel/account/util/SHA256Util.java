package com.pelterel.account.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码的 SHA-256 摘要(小写十六进制)。
 * 注册/改密/重置时发送 sha_password_text_by_salt(密码, salt) 和 salt,
 * 登录时发送 sha_password_once(密码); 服务器对 sha256(登录值 + salt) 与保存的值比对。
 */
public class SHA256Util {

	/** sha256(明文密码) */
	public static String sha_password_once(String password) {
		return sha256(password);
	}

	/** sha256(sha256(明文密码) + salt) */
	public static String sha_password_text_by_salt(String password, String salt) {
		return sha256(sha_password_once(password) + salt);
	}

	private static String sha256(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
