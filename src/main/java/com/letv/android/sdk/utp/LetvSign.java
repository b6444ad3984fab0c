/*
 * Builds the query string for the play-info request. init stores the caller's key and identifiers
 * in static fields, commonParams turns them and fixed protocol values into a map, and
 * signForParams merges that map into the caller's, sorts it and URL-encodes each pair. init must
 * run before the other two, because they read those fields.
 */
package com.letv.android.sdk.utp;

import com.letv.android.sdk.utils.BuildOption;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LetvSign {
	protected static String userKey = null;
	protected static String userUnique = null;
	protected static String videoUnique = null;
	protected static String payer_name = "";
	protected static String check_code = "";

	protected static Map commonParams() {
		new Date().getTime();

		Map<String, String> params = new HashMap<String, String>();
		params.put("uu", userUnique);
		params.put("vu", videoUnique);
		params.put("payer_name", payer_name);
		params.put("check_code", check_code);
		if (!BuildOption.IS_CONTAIN_NEO_VFP_SO_LIB) {
			params.put("cf", "android");
		} else {
			params.put("cf", "ios");
		}

		params.put("format", "json");
		params.put("plat", "android2.1");
		params.put("ver", "2.0");

		return params;
	}

	public static void init(String usr_key, String usr_unique,
			String video_unique, String payerName, String checkCode) {
		LetvSign.userKey = usr_key;
		LetvSign.userUnique = usr_unique;
		LetvSign.videoUnique = video_unique;
		LetvSign.payer_name = payerName;
		LetvSign.check_code = checkCode;
	}

	/**
	 * Hashes the platform-default bytes of in and writes each byte as two lowercase hex digits,
	 * padding values below 16 with a leading zero (0x0a becomes "0a"), so the result is always 32
	 * characters.
	 */
	protected static String md5(String in) {
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("MD5");
			digest.reset();
			digest.update(in.getBytes());
			byte[] a = digest.digest();
			StringBuilder sb = new StringBuilder(a.length * 2);
			for (byte b : a) {
				int abyte = b & 0xff;
				if (abyte < 16)
					sb.append('0');
				sb.append(Integer.toHexString(abyte));
			}

			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("Huh, MD5 should be supported?", e);
		}
	}

	protected static String signForParams(Map params) {
		StringBuffer encodePara = new StringBuffer();
		StringBuffer signPara = new StringBuffer();

		// 公共参数加入
		params.putAll(commonParams());

		// 参数排序处理
		List<String> keys = new ArrayList<String>(params.keySet());
		// Both strings list parameters in lexical key order, e.g. cf, check_code, format,
		// payer_name, plat, uu, ver, vu for the common set.
		Collections.sort(keys);

		try {
			for (String key : keys) {

				// signPara gets key and raw value back to back with no separator, while encodePara
				// gets key=value& pairs. A null value is appended as "null" to signPara, then
				// URLEncoder throws, the catch below swallows it and the remaining keys are left
				// out of both strings.
				String val = (String) params.get(key);
				signPara.append(key).append(val);

				val = URLEncoder.encode(val, "utf-8");
				encodePara.append(key).append("=").append(val).append("&");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		md5(signPara.append(userKey).toString());
		encodePara.append("sign").append("=").append("signxxxxx");

		return encodePara.toString();
	}
}
