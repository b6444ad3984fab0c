/*
 * When this app's own package is replaced, broadcasts the same auto-starter action that
 * NewsPushService puts on its restart intent.
 */
package com.meltavex.teach.teacher.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PackageReplacedReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		final Uri data = intent.getData();
		// A null action, or an intent without package data, is ignored.
		final String packageName = data == null ? null : data.getSchemeSpecificPart();
		if (action == null || packageName == null) {
			return;
		}
		// Replacements of other packages, and all other actions, fall through with no effect.
		if (action.equals(Intent.ACTION_PACKAGE_REPLACED) &&
				packageName.equals("com.meltavex.teach.teacher")) {
			Intent autoStarter = new Intent("com.meltavex.teach.teacher.ACTION_AUTOSTARTER");
			context.sendBroadcast(autoStarter);
		}
	}
}
