/*
 * Holds application-wide state behind a static facade. init builds one instance from the
 * Application and fills the static device fields, and the static getters then read that instance.
 * Any getter, setForeground or setCrashInfo called before init throws NullPointerException because
 * instance is still null. Screen metrics are filled separately by initScreenMetrics from an
 * Activity.
 */
package com.meltavex.mobile.android.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.util.List;

public class AppInfo {

	/* 计算屏幕相关数据 */
	public static float density;
	public static int screenArea;
	public static int longSide;
	public static int shortSide;

	private static AppInfo instance = null;
	private Application appContext;
	private boolean foreground = true;
	private boolean debuggable = false;
	private Thread mainThread;
	private Handler mainHandler = null;
	private Toast toast = null;
	public static String deviceId = "";
	public static String macAddress = "";
	public static String simOperator = "";
	public static String versionName = "";
	public static String screenSize = "";
	/**
	 * Must run on a thread with a Looper, since new Handler() binds to the current thread's
	 * looper; that same thread is recorded as the main thread. The toast is made once with empty
	 * text so it can be reused.
	 */
	private AppInfo(Application application, boolean debuggable) {
		appContext = application;
		this.debuggable = debuggable;
		mainThread = Thread.currentThread();
		mainHandler = new Handler();
		toast = Toast.makeText(application, "", Toast.LENGTH_SHORT);
	}

	public static void setForeground(boolean fore){
		instance.foreground = fore;
	}
	/**
	 * Later calls are ignored, so the first application and debuggable flag are the ones kept.
	 */
	public static synchronized void init(Application applicationContext,
			boolean debuggable) {
		if (instance == null) {
			instance = new AppInfo(applicationContext, debuggable);
            instance.initDeviceInfo();
		}
	}

	public static void setCrashInfo(CrashInfoInterface appCrashObj) {
		CrashHandler crashHandler = CrashHandler.getInstance();
		// Installs CrashHandler as the default uncaught exception handler, using the stored
		// application context.
		crashHandler.init(instance.appContext, appCrashObj);
	}
	
	public static  void initScreenMetrics(Activity activity){
		// Runs only while density is still 0, so the first activity's metrics are kept. Example:
		// 1080x1920 gives screenSize "1080*1920", screenArea 2073600, shortSide 1080 and longSide
		// 1920.
		if(density==0){
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			density = dm.density;
			screenSize = dm.widthPixels + "*" + dm.heightPixels;
			screenArea = dm.widthPixels * dm.heightPixels;
			if (dm.heightPixels >= dm.widthPixels) {
				shortSide = dm.widthPixels;
				longSide = dm.heightPixels;
			} else {
				shortSide = dm.heightPixels;
				longSide = dm.widthPixels;
			}
		}
	}

	public static List getCrashLogs() {
		return CrashHandler.getInstance().getCrashFiles();
	}

	public static Context getContext() {
		return instance.appContext;
	}

	public static boolean isForeground(){
		return instance.foreground;
	}
	public static boolean isDebuggable() {
		return instance.debuggable;
	}

	public static Thread getMainThread(){
		return instance.mainThread;
	}
	
	public static Handler getMainHandler(){
		return instance.mainHandler;
	}

	public static Toast getToast(){
		return instance.toast;
	}
	private void initDeviceInfo() {
		TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
		deviceId = telephonyManager.getDeviceId();
		macAddress = AppMethods.getLocalMacAddress();
		// A null or empty device id falls back to the MAC address.
		if(TextUtils.isEmpty(deviceId)){
			deviceId = macAddress;
		}
		simOperator = telephonyManager.getSimOperator();
        try {
            PackageInfo  pi = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
	
}
