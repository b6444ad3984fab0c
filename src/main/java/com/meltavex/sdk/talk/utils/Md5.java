/*
 * Computes the MD5 digest of a string's UTF-8 bytes as 32 lowercase hex characters. toMD5 returns
 * null for null input or when encoding or hashing fails.
 */
package com.meltavex.sdk.talk.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5 {
	private static synchronized String encrypt(byte[] b) {
		String result = null;
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
			md.update(b);
			byte temp[] = md.digest();
			StringBuilder sb = new StringBuilder();

			for (byte t : temp) {
				// OR-ing the sign-extended byte with 0xffffff00 always gives eight hex digits, and
				// substring(6) keeps the last two: 0x0a becomes ffffff0a, then 0a.
				sb.append(Integer.toHexString(0xffffff00 | t).substring(6));
			}

			result = sb.toString();
		}
		catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return result;
	}

	public static String toMD5(String source) {
		if (source != null) {
			try {
				return encrypt(source.getBytes("UTF-8"));
			}
			catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		return null;
	}
}
