/*
 * Fetches the AlarmManager and ConnectivityManager from TalkManager's context on first request and
 * caches each in a static field, so later calls return the same instance. The first call therefore
 * needs that context to be set.
 */
package com.meltavex.sdk.talk.utils;

import android.app.AlarmManager;
import android.content.Context;
import android.net.ConnectivityManager;

import com.meltavex.sdk.talk.TalkManager;

public final class SystemService {
	private static AlarmManager sAlarmManager = null;

	private static ConnectivityManager sConnectivityManager = null;

	public static AlarmManager getAlarmManager() {
		if (sAlarmManager == null) {
			sAlarmManager = (AlarmManager) TalkManager.INSTANCE.getContext().getSystemService(
					Context.ALARM_SERVICE);
		}
		return sAlarmManager;
	}

	public static ConnectivityManager getConnectivityManager() {
		if (sConnectivityManager == null) {
			sConnectivityManager = (ConnectivityManager) TalkManager.INSTANCE.getContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
		}
		return sConnectivityManager;
	}

}
