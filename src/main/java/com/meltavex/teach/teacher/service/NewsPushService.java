/*
 * Keeps the talk connection up for a logged-in user. init schedules a one-shot timer task that
 * connects after five seconds. A registered receiver reconnects on network changes or a manual
 * request. onDestroy sets an alarm that broadcasts to AutoStarter five seconds later to bring the
 * service back. AutoStarter reads mIsInitialzied to decide whether to start the service, so
 * onDestroy resets it with the other static flags.
 */
package com.meltavex.teach.teacher.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.util.Log;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.chat.TalkConfig;
import com.meltavex.teach.teacher.utils.UserInfo;

import java.util.Calendar;
import java.util.Timer;

public class NewsPushService extends Service {

    private BroadcastReceiver reconnectReceiver;
    /**
     * One Timer per instance; onDestroy cancels it, after which it can no longer schedule tasks.
     */
    private Timer timer = new Timer();
    private NewsPushService$MyTimerTask pushTimerTask = new NewsPushService$MyTimerTask(this);

    public static boolean mIsInitialzied = false;
    public static boolean mIsRunning = false;
    public static boolean mIsPulledNews = false;
    /**
     * Set at the end of init whichever branch it takes, so onStartCommand does not repeat init.
     */
    private boolean mIsInit = false;

    static void startNewsPull() {
        // Each call creates a new task, because an AsyncTask instance can execute only once.
        new NewsPushService$1().execute(new Void[0]);
    }

    static void startupTalk() {
        Log.v("NewsPushService", "tryStartupTalk is executed");
        TalkConfig.getInstance().connectTalk();
    }

    private void scheduleRestart() {
        Intent intent = new Intent(this, AutoStarter.class);
        intent.setAction("com.meltavex.teach.teacher.ACTION_AUTOSTARTER");
        // With request code 0 and no flags, a repeat call yields a matching PendingIntent, so
        // setting the alarm again replaces the earlier one rather than adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
                intent, 0);
        Calendar calendar = Calendar.getInstance(); // 设置定时时钟
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Example: destroyed at 12:00:00, the AutoStarter broadcast fires at 12:00:05, waking the
        // device if needed.
        calendar.add(Calendar.SECOND, 5);
        AlarmManager alarmManager = (AlarmManager) AppInfo.getContext()
                .getSystemService(ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                pendingIntent); // 设置广播
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    private void init() {
        Log.d("NewsPushService", "NewsPushService init");
        // A user id of 0 counts as no user: init then asks to stop a service by that action
        // instead of scheduling a connection, and mIsInitialzied stays false.
        if (UserInfo.getInstance().getUserId2() == 0) {
            Log.w("NewsPushService",
                    "NewsPushService init ==> userId=0 stop sercvice");
            Intent intent = new Intent("com.meltavex.teach.teacher.NewsPushService");
            stopService(intent);
        } else {

            Log.d("NewsPushService",
                    "NewsPushService init ==> schedule myTimerTask");
            mIsInitialzied = true;

            // Cancels any pending task first, so repeated init calls leave a single connection
            // attempt. A fresh instance is needed because a TimerTask cannot be scheduled twice.
            if (pushTimerTask != null) {
                pushTimerTask.cancel();
                pushTimerTask = null;
            }
            pushTimerTask = new NewsPushService$MyTimerTask(this);
            // Runs once after 5000 ms; it does not repeat.
            timer.schedule(pushTimerTask, 5000);
        }
        mIsInit = true;
    }

    @Override
    public void onCreate() {
        Log.d("NewsPushService", "NewsPushService onCreate");
        init();
        super.onCreate();

        // Crash logs are uploaded only from non-debuggable builds.
        if (!AppInfo.isDebuggable()) {
            startService(new Intent(this,
                    com.meltavex.teach.teacher.service.UploadCrashLogService.class));
        }
        registerReceiver();
        mIsRunning = true;
        // Marks news as pulled for a logged-in user; onDestroy clears the mark, so the next
        // creation checks again.
        if (!mIsPulledNews && UserInfo.getInstance().isLogin()) {
            Log.d("NewsPushService",
                    "NewsPushService onCreate ==> !isPulledNews loadNews");
            mIsPulledNews = true;
        }
    }

    @Override
    public void onDestroy() {
        // Resets every static flag, so AutoStarter treats the service as stopped and may start it
        // again.
        mIsRunning = false;
        timer.cancel();
        if (pushTimerTask != null) {
            pushTimerTask.cancel();
            pushTimerTask = null;
        }
        mIsInitialzied = false;
        mIsInit = false;
        mIsPulledNews = false;
        // Every destruction schedules a restart five seconds later through AutoStarter.
        scheduleRestart();
        // Pairs with registerReceiver in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        this.unregisterReceiver(reconnectReceiver);
        super.onDestroy();
    }

    private void registerReceiver() {
        reconnectReceiver = new NewsPushService$2(this);
        IntentFilter intentFilter = new IntentFilter(
                "com.meltavex.teach.teacher.manual_reconnect_server");
        // CONNECTIVITY_ACTION is the same action string that NewsPushService$2 compares against.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(reconnectReceiver, intentFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("NewsPushService", "NewsPushService onStartCommand");
        if (!mIsInit) {
            Log.d("NewsPushService", "NewsPushService onStartCommand ==> !isInit");
            init();
        }
        // Returns the default start mode of Service.
        return super.onStartCommand(intent, flags, startId);
    }
}
