/*
 * On each broadcast, starts four push-service components in other packages by explicit name. Then,
 * when the network is up, it starts this app's NewsPushService for a logged-in user or
 * PullUnloginNewsService for a logged-out one. It reads a static flag of each service so that one
 * already initialised or running is not started again.
 */
package com.meltavex.teach.teacher.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.utils.UserInfo;

public class AutoStarter extends BroadcastReceiver {
	/**
	 * 开启消息推送服务
	 * @param context
	 */
	private void startNewsPushServices(Context context) {
		// Each component gets its own explicit intent; cn and intent are reassigned for the next
		// package.
		ComponentName cn = new ComponentName("com.meltavex.rrquiz", "com.meltavex.rrquiz.services.NewsPushService");
		Intent intent = new Intent();
		intent.setComponent(cn);
		context.startService(intent);
		cn = new ComponentName("com.meltavex.mobile.android", "com.meltavex.mobile.android.news.NewsPushService");
		intent = new Intent();
		intent.setComponent(cn);
		context.startService(intent);
		cn = new ComponentName("com.meet.right", "com.meet.right.news.NewsPushService");
		intent = new Intent();
		intent.setComponent(cn);
		context.startService(intent);
		cn = new ComponentName("com.meltavex.mimi.android", "com.meltavex.mimi.android.service.NewsPushService");
		intent = new Intent();
		intent.setComponent(cn);
		context.startService(intent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		Log.d("AutoStarter", "@onReceive");

		startNewsPushServices(context);

		// Without a network neither local service is started; a later broadcast retries.
		if (AppMethods.isNetworkAvailable()) {
			// mIsInitialzied is set by NewsPushService.init once a user id is present, and cleared
			// in its onDestroy.
			if (!NewsPushService.mIsInitialzied && UserInfo.getInstance().isLogin()) {
				Log.d("AutoStarter", "@onReceive NewsPushService will start");
				context.startService(new Intent(context, 
								NewsPushService.class));
			}

			// The two isLogin checks are opposite, so at most one local service is started per
			// broadcast.
			if (!UserInfo.getInstance().isLogin() && !PullUnloginNewsService.running) {
				Log.d("AutoStarter", "@onReceive PullUnloginNewsService is start");
				context.startService(new Intent(context, 
								PullUnloginNewsService.class));
			}
		}
	}
}
