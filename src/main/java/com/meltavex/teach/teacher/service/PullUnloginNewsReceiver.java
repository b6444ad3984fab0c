/*
 * Alarm receiver for logged-out users, armed by PullUnloginNewsService. Each firing checks the
 * login state. A logged-out user triggers an activities request whose callback later calls
 * showNotification. Once the user is logged in, the receiver cancels its own alarm, and
 * cancelAlarm rebuilds a matching PendingIntent so the cancel takes effect.
 */
package com.meltavex.teach.teacher.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.utils.UserInfo;

public class PullUnloginNewsReceiver extends BroadcastReceiver {
	/**
	 * Refreshed on every onReceive and read only there.
	 */
	private boolean mIsLogin = false;

	@Override
	public final void onReceive(final Context context,
			final Intent intent) {
		Log.d("PullUnloginNewsReceiver", "onReceive Alarm time is up!");
		mIsLogin = UserInfo.getInstance().isLogin();
		if (!mIsLogin) {
			Log.d("PullUnloginNewsReceiver", "onReceive !isLogin");
			// The request is asynchronous: any notification is shown from the callback after
			// onReceive has returned.
			ServiceProvider.getQuxueActivities(new PullUnloginNewsReceiver$1(this, context));
		} else {
			Log.d("PullUnloginNewsReceiver", "onReceive isLogin");
			cancelAlarm();
		}
	}

	/**
	 * 构造Notification
	 * 
	 * @param context
	 * @param type
	 *            type
	 * @param text
	 *            ticker and text
	 */
	final void showNotification(final Context context,
			final String type, final String text) {
		final NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		final NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context);
		final Notification notification = builder
				.getNotification();
		notification.icon = 2130837619;
		notification.tickerText = text;
		notification.when = System.currentTimeMillis();
		// Adds auto-cancel to the existing flags, so the notification disappears when tapped.
		notification.flags = (Notification.FLAG_AUTO_CANCEL | notification.flags);
		// A tap delivers a broadcast to PullUnloginNotificationReceiver carrying the type as an
		// extra.
		final Intent intent = new Intent(context,
				PullUnloginNotificationReceiver.class);
		intent.putExtra("type", type);
		// Parsed from a string resource, so a non-numeric value throws NumberFormatException. The
		// same number is both request code and notification id, so a new notification replaces the
		// previous one and FLAG_UPDATE_CURRENT swaps in the new extra.
		final int i = Integer.parseInt(context.getResources()
				.getString(2131427449));
		notification.setLatestEventInfo(context, "BiBi", text,
				PendingIntent.getBroadcast(context, i, intent,
						PendingIntent.FLAG_UPDATE_CURRENT));
		notificationManager.notify(i, notification);
	}

	/**
	 * 取消本次推送任务
	 */
	private void cancelAlarm() {
		final Context context = AppInfo.getContext();
		final AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		final Intent intent = new Intent(context,
				PullUnloginNewsReceiver.class);
		// Uses the same target class, request code 0, flags 0 and application context as the
		// PendingIntent in PullUnloginNewsService, which lets AlarmManager match and cancel that
		// alarm.
		final PendingIntent pendingIntent = PendingIntent.getBroadcast(
				context.getApplicationContext(), 0, intent, 0);
		alarmManager.cancel(pendingIntent);
	}

}
