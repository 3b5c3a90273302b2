/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as lowercase hex, or "" if
 * the algorithm or encoding is unavailable.
 */
package com.brarofen.wukonghf.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5Util
 * md5加密
 */
public class MD5Util {
	public static String MD5(String str) {
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			return "";
		}
		try {
			md5.update(str.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			return "";
		}
		byte[] encryption = md5.digest();

		StringBuffer strBuf = new StringBuffer();
		for (int i = 0; i < encryption.length; i++) {
			// Bytes below 0x10 give one hex digit, so a leading 0 keeps two digits per byte and 32
			// characters in all; 0x0a becomes "0a".
			if (Integer.toHexString(0xff & encryption[i]).length() == 1) {
				strBuf.append("0").append(
						Integer.toHexString(0xff & encryption[i]));
			} else {
				strBuf.append(Integer.toHexString(0xff & encryption[i]));
			}
		}
		return strBuf.toString();
	}
}
