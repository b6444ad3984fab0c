/*
 * Lets debug builds point the chat server elsewhere at runtime. On TALK_CONFIG_BRAODCAST_ACTION it
 * reads the host and ports from extras keyed by the KEY constant names and passes them to
 * Config.switchTalkURL. Release builds ignore the broadcast.
 */
package com.meltavex.sdk.talk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meltavex.sdk.talk.BuildConfig;

public class OnTalkAdressChangeReceiver extends BroadcastReceiver {

	public enum KEY {
		TALK_HOST, TALK_HTTP_PORT, TALK_SOCKET_PORT
	}

	public static final String TALK_CONFIG_BRAODCAST_ACTION = "com.meltavex.talk.sdk.talk.TALK_CONFIG_ACTION";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (BuildConfig.DEBUG) {
			String action = intent.getAction();
			if (TALK_CONFIG_BRAODCAST_ACTION.equals(action)) {
				Bundle b = intent.getExtras();
				String host = b.getString(KEY.TALK_HOST.name());
				int httpPort = b.getInt(KEY.TALK_HTTP_PORT.name());
				int socketPort = b.getInt(KEY.TALK_SOCKET_PORT.name());
				// A missing port extra reads as 0 and is passed on unchanged; only an empty or
				// missing host skips the switch.
				if (!TextUtils.isEmpty(host)) {
					Config.switchTalkURL(host, httpPort, socketPort);
				}
			}
		}

	}

}
