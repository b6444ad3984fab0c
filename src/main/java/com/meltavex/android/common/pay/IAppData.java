/*
 * User, session, app, channel and platform identifiers handed to executors.
 */
package com.meltavex.android.common.pay;

public interface IAppData {
	long getUserId();
	String getSessionKey();
	int getAppId();
	int getChannelId();
	
	int getPlatform();
}
