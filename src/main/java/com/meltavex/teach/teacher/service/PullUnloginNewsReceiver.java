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

/**
 * Alarm receiver for logged-out users. Once the user is logged in, it cancels the alarm set by
 * PullUnloginNewsService.
 */
public class PullUnloginNewsReceiver extends BroadcastReceiver {
	private boolean mIsLogin = false;

	@Override
	public final void onReceive(final Context paramContext,
			final Intent paramIntent) {
		Log.d("PullUnloginNewsReceiver", "onReceive Alarm time is up!");
		mIsLogin = UserInfo.getInstance().isLogin();
		if (!mIsLogin) {
			Log.d("PullUnloginNewsReceiver", "onReceive !isLogin");
			ServiceProvider.getQuxueActivities(new PullUnloginNewsReceiver$1(this, paramContext));
		} else {
			Log.d("PullUnloginNewsReceiver", "onReceive isLogin");
			// Logged in: stop the repeating alarm.
			cancelAlarm();
		}
	}

	/**
	 * 构造Notification
	 * 
	 * @param paramContext
	 * @param paramString1
	 *            type
	 * @param paramString2
	 *            ticker and text
	 */
	final void showNotification(final Context paramContext,
			final String paramString1, final String paramString2) {
		final NotificationManager localNotificationManager = (NotificationManager) paramContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		final NotificationCompat.Builder localSystemNotification = new NotificationCompat.Builder(
				paramContext);
		final Notification notification = localSystemNotification
				.getNotification();
		notification.icon = 2130837619;
		notification.tickerText = paramString2;
		notification.when = System.currentTimeMillis();
		notification.flags = (Notification.FLAG_AUTO_CANCEL | notification.flags);
		final Intent localIntent = new Intent(paramContext,
				PullUnloginNotificationReceiver.class);
		// The type reaches PullUnloginNotificationReceiver as an extra.
		localIntent.putExtra("type", paramString1);
		// The same id is the request code and the notification id, so a new notification replaces
		// the previous one.
		final int i = Integer.parseInt(paramContext.getResources()
				.getString(2131427449));
		notification.setLatestEventInfo(paramContext, "BiBi", paramString2,
				PendingIntent.getBroadcast(paramContext, i, localIntent,
						PendingIntent.FLAG_UPDATE_CURRENT));
		localNotificationManager.notify(i, notification);
	}

	/**
	 * 取消本次推送任务
	 */
	private void cancelAlarm() {
		final Context localContext = AppInfo.getContext();
		final AlarmManager localAlarmManager = (AlarmManager) localContext
				.getSystemService(Context.ALARM_SERVICE);
		final Intent localIntent = new Intent(localContext,
				PullUnloginNewsReceiver.class);
		// Same target and request code 0 as PullUnloginNewsService's alarm intent, so this cancel
		// matches that alarm.
		final PendingIntent localPendingIntent = PendingIntent.getBroadcast(
				localContext.getApplicationContext(), 0, localIntent, 0);
		localAlarmManager.cancel(localPendingIntent);
	}

}
