package com.meltavex.mobile.android.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * App-wide helpers of the framework: toasts, soft keyboard, sizes, network state, storage paths,
 * debug logging and crash logs. Everything reads the application context from AppInfo, so
 * AppInfo.init must have run first.
 */
public class AppMethods {

	private static final String TAG = "AppMethods";

	/* ---------------- toasts ---------------- */

	/** Short toast, shown only while the app is in the foreground. */
	public static void showToast(int resId) {
		showToast(resId, false, false);
	}

	public static void showToast(int resId, boolean isLong, boolean showInBackground) {
		showToast(AppInfo.getContext().getString(resId), isLong, showInBackground);
	}

	/** Short toast, shown only while the app is in the foreground. */
	public static void showToast(String text) {
		showToast(text, false, false);
	}

	/**
	 * Shows text on the one reusable toast of AppInfo, so a new message replaces the one on screen.
	 * While the app is in the background nothing is shown unless showInBackground is true (the tree
	 * keeps that state in AppInfo's foreground flag: BaseFragmentActivity sets it once no activity of
	 * the app is in front and clears it on return). Empty text is dropped. Callable from any
	 * thread: off the main thread it is posted to the main handler.
	 */
	public static void showToast(final String text, final boolean isLong, boolean showInBackground) {
		if (TextUtils.isEmpty(text)) {
			return;
		}
		if (!showInBackground && AppInfo.isForeground()) {
			return;
		}
		Runnable show = new Runnable() {
			@Override
			public void run() {
				Toast toast = AppInfo.getToast();
				toast.setText(text);
				toast.setDuration(isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
				toast.show();
			}
		};
		if (isMainThread()) {
			show.run();
		} else {
			AppInfo.getMainHandler().post(show);
		}
	}

	/** In debuggable builds only: logs the text and shows it as a toast. */
	public static void showDebugInfo(String info) {
		if (AppInfo.isDebuggable()) {
			writeLog(info, true, false);
			showToast(info);
		}
	}

	/* ---------------- soft keyboard ---------------- */

	/** Hides the soft keyboard of the window the view is in. A null view is ignored. */
	public static void hideSoftInput(View view) {
		if (view == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/** Focuses the view and opens the soft keyboard for it. A null view is ignored. */
	public static void showSoftInput(View view) {
		if (view == null) {
			return;
		}
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	/** The keyboard follows the field's focus: shown when it gains focus, hidden when it loses it. */
	public static void setupEditText(EditText editText) {
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					showSoftInput(view);
				} else {
					hideSoftInput(view);
				}
			}
		});
	}

	/* ---------------- sizes ---------------- */

	/**
	 * Uses the density measured by AppInfo.initScreenMetrics and rounds to the nearest pixel. Before
	 * the metrics are measured the density is 0, so the result is 0.
	 */
	public static int dpToPx(float dp) {
		return (int) (dp * AppInfo.density + 0.5f);
	}

	/* ---------------- device and system state ---------------- */

	public static boolean isMainThread() {
		return Thread.currentThread() == AppInfo.getMainThread();
	}

	public static boolean isApiLevelAtLeast(int level) {
		return Build.VERSION.SDK_INT >= level;
	}

	/** True when external storage is mounted and writable, which recording and caching need. */
	public static boolean isEnvironmentReady() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** True when some activity can handle the intent. */
	public static boolean isIntentAvailable(Intent intent) {
		PackageManager pm = AppInfo.getContext().getPackageManager();
		return !pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
	}

	/** Returns "000000" when there is no WifiManager or no connection info. */
	public static String getLocalMacAddress() {
		WifiManager wifiManager = (WifiManager) AppInfo.getContext().getSystemService(Context.WIFI_SERVICE);
		if (wifiManager != null) {
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			if (wifiInfo != null) {
				return wifiInfo.getMacAddress();
			}
		}
		return "000000";
	}

	/* ---------------- network ---------------- */

	public static boolean isNetworkAvailable() {
		return isNetworkAvailable(AppInfo.getContext());
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		return info != null && info.isAvailable() && info.isConnected();
	}

	/** True when the active connection is Wi-Fi. */
	public static boolean isWifi(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	private static NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	/* ---------------- storage ---------------- */

	/**
	 * Path of the named directory under the app's storage, created if missing, without a trailing
	 * "/". The storage is the app's external files directory while external storage is mounted,
	 * else its internal files directory. Returns "" when the directory cannot be created.
	 */
	public static String getDirPath(String name) {
		Context context = AppInfo.getContext();
		File root = null;
		if (isEnvironmentReady()) {
			root = context.getExternalFilesDir(null);
		}
		if (root == null) {
			root = context.getFilesDir();
		}
		File dir = new File(root, name);
		if (!dir.exists() && !dir.mkdirs()) {
			Log.w(TAG, "cannot create " + dir.getAbsolutePath());
			return "";
		}
		return dir.getAbsolutePath();
	}

	/* ---------------- logging and crash logs ---------------- */

	/**
	 * Debug logging, active only in debuggable builds: toLogcat prints the message, toFile appends
	 * it with a time stamp to log/log.txt in the app's storage.
	 */
	public static void writeLog(String msg, boolean toLogcat, boolean toFile) {
		if (!AppInfo.isDebuggable()) {
			return;
		}
		if (toLogcat) {
			Log.d(TAG, String.valueOf(msg));
		}
		if (toFile) {
			String dir = getDirPath("log");
			if (TextUtils.isEmpty(dir)) {
				return;
			}
			String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			writeFile(new File(dir, "log.txt"), time + " " + msg + "\n", true);
		}
	}

	/**
	 * Writes one crash log into dirPath: the file is named by crashInfo.getCrashTitle() (or
	 * "crash_<millis>.txt" without one) and holds the crash detail, app and device versions and
	 * the stack trace. Nothing is written when dirPath is empty.
	 */
	public static void saveCrashInfo(Context context, Throwable throwable, String dirPath,
			CrashInfoInterface crashInfo) {
		if (TextUtils.isEmpty(dirPath) || throwable == null) {
			return;
		}
		String fileName = crashInfo != null ? crashInfo.getCrashTitle() : null;
		if (TextUtils.isEmpty(fileName)) {
			fileName = "crash_" + System.currentTimeMillis() + ".txt";
		}
		StringWriter trace = new StringWriter();
		PrintWriter printer = new PrintWriter(trace);
		throwable.printStackTrace(printer);
		printer.flush();

		StringBuilder content = new StringBuilder();
		content.append("time=").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).append("\n");
		if (crashInfo != null) {
			content.append(crashInfo.getCrashDetail()).append("\n");
		}
		content.append("package=").append(context.getPackageName())
				.append(", versionName=").append(AppInfo.versionName).append("\n");
		content.append("model=").append(Build.MODEL)
				.append(", sdk=").append(Build.VERSION.SDK_INT).append("\n");
		content.append(trace.toString());

		File dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		writeFile(new File(dir, fileName), content.toString(), false);
	}

	/** Writes text into the file, after its content when append is true; failures are only printed. */
	private static void writeFile(File file, String text, boolean append) {
		FileWriter writer = null;
		try {
			writer = new FileWriter(file, append);
			writer.write(text);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/** Crash logs are sent only while the network is available. */
	public static boolean canUploadCrashLog(Context context) {
		return isNetworkAvailable(context);
	}
}
