/*
 * Picks the proxy for outgoing HTTP traffic from the device's active network. On Wi-Fi, or when
 * there is no active network, both methods return null, which means a direct connection. On any
 * other network they return the system default proxy host and port. The two methods run the same
 * check and differ only in the result type: an Apache HttpHost or a java.net.Proxy of type HTTP.
 */
package com.meltavex.sdk.talk.messagecenter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import java.net.InetSocketAddress;

import org.apache.http.HttpHost;

/**
 * 
 * proxy tool for building proxy server for http request
 * 
 * 
 */
public final class HttpProxy {
	public static HttpHost getProxyHttpHost(Context context) {
		String proxyHost = null;
		int proxyPort = 0;

		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null) {
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				proxyHost = null;
			} else {
				proxyHost = Proxy.getDefaultHost();
				proxyPort = Proxy.getDefaultPort();
			}
		}
		// A null host from Proxy.getDefaultHost() on a non-Wi-Fi network also gives null, so no
		// proxy is used.
		if (proxyHost == null) {
			return null;
		} else {
			return new HttpHost(proxyHost, proxyPort);
		}
	}

	public static java.net.Proxy getProxyNetProxy(Context context) {
		String proxyHost = null;
		int proxyPort = 0;

		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null) {
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				proxyHost = null;
			} else {
				proxyHost = Proxy.getDefaultHost();
				proxyPort = Proxy.getDefaultPort();
			}
		}
		if (proxyHost == null) {
			return null;
		} else {
			return new java.net.Proxy(java.net.Proxy.Type.HTTP,
					new InetSocketAddress(proxyHost, proxyPort));
		}
	}
}
