/*
 * Target of the logged-out notification's tap intent; on receipt it only writes a log line.
 */
package com.meltavex.teach.teacher.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.meltavex.mobile.android.utils.AppInfo;

public class PullUnloginNotificationReceiver extends BroadcastReceiver {
	/**
	 * Taken once from AppInfo when the class loads.
	 */
	private final static Context mContext = AppInfo.getContext();

	@Override
	public final void onReceive(final Context context,
			final Intent intent) {
		Log.d("PullUnloginNotificationReceiver", "onReceive");
	}
}
