/*
 * For logged-out users, arms a repeating wake-up alarm that delivers to PullUnloginNewsReceiver at
 * 9:00 and 21:00 local time; for a logged-in user it stops itself instead. The static running flag
 * tells AutoStarter whether to start it. onDestroy cancels the alarm only when the user has logged
 * in, so otherwise the alarm outlives the service.
 */
package com.meltavex.teach.teacher.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.meltavex.teach.teacher.utils.UserInfo;

import java.util.Calendar;

public class PullUnloginNewsService extends Service {
	private AlarmManager alarmManager;
	private PendingIntent alarmIntent;

	/**
	 * Set in onCreate and cleared in onDestroy.
	 */
	public static boolean running = false;
	private boolean loggedIn = false;

	/**
	 * 取消本次推送任务
	 */
	private final void cancelAlarm() {
		// Both fields stay null until scheduleUnloginPush runs.
		if (alarmManager != null && alarmIntent != null) {
			alarmManager.cancel(alarmIntent);
		}
	}

	/**
	 * 推送
	 */
	private final void scheduleUnloginPush() {
		Log.d("PullUnloginNewsService", "initUnloginPushTask");
		alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		alarmIntent = PendingIntent.getBroadcast(this.getApplicationContext(),
				0, new Intent(this, PullUnloginNewsReceiver.class), 0);
		// Clears any alarm armed by an earlier instance, so re-creating the service never stacks
		// alarms.
		alarmManager.cancel(alarmIntent);

		loggedIn = UserInfo.getInstance().isLogin();
		if (!loggedIn) {
			Log.d("PullUnloginNewsService", "initUnloginPushTask !isLogin");
			final Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());

			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE);
			int day = 0;
			// Picks the next 9:00 or 21:00 slot. At 14:30, hour becomes 21 and day stays 0, giving
			// today 21:00:00. At 23:10, day is 1 and hour 9, giving tomorrow 9:00:00. Before 9:00
			// the slot is today 9:00.
			switch (hour) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
				day = 0;
				hour = 9;
				break;
			case 9:
				day = 0;
				hour = 21;
				// During the 9:00 minute that slot has already begun, so the receiver is triggered
				// at once by a direct broadcast and the alarm aims at 21:00.
				if (0 == minute) {
					this.sendBroadcast(new Intent(this, PullUnloginNewsReceiver.class));
				}
				break;
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
				day = 0;
				hour = 21;
				break;
			case 21:
				day = 0;
				hour = 9;
				if (0 == minute) {
					this.sendBroadcast(new Intent(this, PullUnloginNewsReceiver.class));
				}
			case 22:
			case 23:
				day = 1;
				hour = 9;
				break;
			default:
				break;
			}
			// Minutes, seconds and milliseconds are zeroed so the alarm lands exactly on the hour.
			calendar.set(Calendar.HOUR_OF_DAY, hour);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			calendar.add(Calendar.DATE, day);
			final long timeInMillis = calendar.getTimeInMillis();
			// The alarm repeats every 12 h.
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, timeInMillis,
					12 * 60 * 60 * 1000, alarmIntent);
		} else {
			Log.d("PullUnloginNewsService", "initUnloginPushTask isLogin");
			// The alarm stays cancelled and the service stops; onDestroy then also calls
			// cancelAlarm.
			stopSelf();
		}
	}

	@Override
	public final IBinder onBind(final Intent intent) {
		return null;
	}

	@Override
	public final void onCreate() {
		Log.d("PullUnloginNewsService", "onCreate");
		scheduleUnloginPush();
		running = true;
		super.onCreate();
	}

	@Override
	public final void onDestroy() {
		// Login state is read again here. If the user logged in meanwhile, the alarm is cancelled;
		// if still logged out, it keeps firing after the service ends.
		loggedIn = UserInfo.getInstance().isLogin();
		if (loggedIn) {
			cancelAlarm();
		}
		running = false;
		super.onDestroy();
	}
}
