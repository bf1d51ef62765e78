/*
 * Creates and checks SHA1-with-RSA signatures over the UTF-8 bytes of a string, with keys and
 * signatures passed as Base64 text; PayAdapter signs each order's JSON with sign.
 */
package com.quicksdk.apiadapter.jule;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class RsaSign {
	
	public static final String SIGN_ALGORITHM = "SHA1WithRSA";
	
	/**
	 * Decodes the Base64 X.509 public key and the Base64 signature, then verifies; any exception,
	 * such as a malformed key, is printed and gives false.
	 */
	public static boolean doCheck(String content, String sign, String publicKey) 
	{
		boolean checkResult = false;
		try 
		{
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			byte[] encodedKey = Base64.decode(publicKey);
			PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));

			Signature signature = Signature.getInstance(SIGN_ALGORITHM);
			signature.initVerify(pubKey);
			signature.update(content.getBytes("utf-8"));
			checkResult = signature.verify(Base64.decode(sign));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return checkResult;
	}
	
	/**
	 * Expects a Base64 PKCS#8 private key and returns the signature as Base64, or null if any step
	 * throws.
	 */
	public static String sign(String content, String privateKey) 
	{
		String charset = "utf-8";
		String signResult = null;
		try 
		{
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec( Base64.decode(privateKey) );
			KeyFactory keyf = KeyFactory.getInstance("RSA");
			PrivateKey priKey = keyf.generatePrivate(priPKCS8);
	        java.security.Signature signature = java.security.Signature
	        		.getInstance(SIGN_ALGORITHM);
	        signature.initSign(priKey);
	        signature.update(content.getBytes(charset));
			byte[] signed = signature.sign();
			signResult = Base64.encode(signed);
		} catch (Exception e) 
		{  
            e.printStackTrace();  
		}  
		return signResult;
	}
}
