/*
 * Static logger: each level formats fmt with args through String.format and prints the result
 * under one fixed tag at the matching android.util.Log priority. Because fmt is always formatted,
 * a literal percent sign must be written as %%.
 */
package com.meltavex.sdk.talk.utils;

import android.util.Log;

/**
 * 日志模块
 */
public final class L {
	static final String TAG = "cylog";

	private L() {

	}

	public static void d(String fmt, Object... args) {
		log(Log.DEBUG, String.format(fmt, args));
	}

	public static void e(String fmt, Object... args) {
		log(Log.ERROR, String.format(fmt, args));
	}

	public static void i(String fmt, Object... args) {
		log(Log.INFO, String.format(fmt, args));
	}

	static void log(int priority, String msg) {
		Log.println(priority, TAG, msg);
	}

	public static void v(String fmt, Object... args) {
		log(Log.VERBOSE, String.format(fmt, args));
	}

	public static void w(String fmt, Object... args) {
		log(Log.WARN, String.format(fmt, args));
	}
}
