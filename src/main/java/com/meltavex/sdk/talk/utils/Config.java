/*
 * Holds the chat server host and ports and the HTTP and socket endpoints built from them. Loading
 * the class builds the URLs and then runs switchTalkURL. That method recomputes REAL_TALK_URL and
 * REAL_SEND_URL and chooses whether HTTP_TALK_URL and HTTP_SEND_URL go straight to the server or
 * through a WAP proxy. It reads the ConnectivityManager through TalkManager's context, so the
 * class should only be loaded once that context exists.
 */
package com.meltavex.sdk.talk.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.text.TextUtils;

import com.meltavex.sdk.talk.BuildConfig;

public final class Config {

	public static String HOST_NAME = "10.4.24.49"; // 聊聊服务器ip

	public static boolean IS_ADD_XONLINEHOST;// 是否是cmwap更求 true:是 false:否

	public static final int TOO_MANY_UNREAD_COUNT = 40;

	public static final int TOO_MANY_MSG = 20;

	public static int SOCKET_DEFAULT_PORT = 25553;

	public static int HTTP_DEFAULT_PORT = 80;

	public static String HTTP_SEND_URL;

	public static String HTTP_TALK_URL;

	public static String SOCKET_URL;

	public static String REAL_SEND_URL;

	public static String REAL_TALK_URL;

	static {
		if (!BuildConfig.DEBUG) {
			HOST_NAME = "10.4.24.49";
			SOCKET_DEFAULT_PORT = 25553;
			HTTP_DEFAULT_PORT = 80;
		}

		HTTP_SEND_URL = "http://" + HOST_NAME + ":" + HTTP_DEFAULT_PORT + "/send";
		HTTP_TALK_URL = "http://" + HOST_NAME + ":" + HTTP_DEFAULT_PORT + "/talk";
		SOCKET_URL = HOST_NAME;

		REAL_SEND_URL = HTTP_SEND_URL;
		REAL_TALK_URL = HTTP_TALK_URL;

		initTalkURL();
	}

	public static void initTalkURL() {
		switchTalkURL(HOST_NAME, HTTP_DEFAULT_PORT, SOCKET_DEFAULT_PORT);
	}

	/**
	 * Checks only the mobile network's info, not whether it is connected. When its extra info
	 * names one of the three WAP access points, the HTTP URLs use the system default proxy, with a
	 * fixed host if none is set and port 80 if the port is negative, while REAL_* keep the server
	 * URLs.
	 */
	public static void switchTalkURL(String host, int http_port, int socket_port) {
		HOST_NAME = host;
		HTTP_DEFAULT_PORT = http_port;
		SOCKET_DEFAULT_PORT = socket_port;
		SOCKET_URL = host;
		REAL_TALK_URL = "http://" + HOST_NAME + ":" + HTTP_DEFAULT_PORT + "/talk";
		REAL_SEND_URL = "http://" + HOST_NAME + ":" + HTTP_DEFAULT_PORT + "/send";
		ConnectivityManager cm = SystemService.getConnectivityManager();

		NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (info != null) {
			if ("cmwap".equalsIgnoreCase(info.getExtraInfo())
					|| "3gwap".equalsIgnoreCase(info.getExtraInfo())
					|| "uniwap".equalsIgnoreCase(info.getExtraInfo())) {
				String proxyHost = Proxy.getDefaultHost();
				int proxyPort = Proxy.getDefaultPort();

				String portProxy = "http://"
						+ (TextUtils.isEmpty(proxyHost) ? "10.0.0.172" : proxyHost) + ":"
						+ (proxyPort < 0 ? 80 : proxyPort);

				HTTP_TALK_URL = portProxy + "/talk";
				HTTP_SEND_URL = portProxy + "/send";

				IS_ADD_XONLINEHOST = true;

			} else {
				HTTP_TALK_URL = REAL_TALK_URL;
				HTTP_SEND_URL = REAL_SEND_URL;

				IS_ADD_XONLINEHOST = false;

			}

		} else {
			HTTP_TALK_URL = REAL_TALK_URL;
			HTTP_SEND_URL = REAL_SEND_URL;

			IS_ADD_XONLINEHOST = false;

		}
	}
}
