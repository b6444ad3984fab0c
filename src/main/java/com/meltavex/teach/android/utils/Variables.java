/*
 * Nested enum naming access token types, including a NULL constant.
 */
package com.meltavex.teach.android.utils;

public class Variables {
	
	public static enum AccessTokenType {
		
		NULL,
		RENREN,
		QQ,
		SINA,
		WEIXIN,
		LOGIN_360;
	}
}
