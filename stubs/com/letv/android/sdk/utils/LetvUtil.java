// Stand-in for com.letv.android.sdk.utils.LetvUtil of the Letv video SDK (not served by any
// registry): the SDK's helpers for statistics ids, foreground checks and time text.
package com.letv.android.sdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.provider.Settings;

import com.letv.android.sdk.main._S;

import java.util.List;
import java.util.Locale;

public class LetvUtil {

    /** The device's id for statistics; empty before the SDK has a context. */
    public static String getUID() {
        Context context = _S.context;
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The product code the SDK reports itself under. */
    public static String getPcode() {
        return "010110000";
    }

    /** The distribution source reported with statistics. */
    public static String getSource() {
        return "0";
    }

    /** True when the app of the SDK's context has a process in the foreground. */
    public static boolean isAppOnForeground() {
        Context context = _S.context;
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && packageName.equals(process.processName)) {
                return true;
            }
        }
        return false;
    }

    /** Pads a one-digit number to two digits: "5" gives "05". */
    public static String getStringTwo(String number) {
        return number != null && number.length() == 1 ? "0" + number : number;
    }

    /** Milliseconds as "mm:ss", or "h:mm:ss" from one hour on. */
    public static String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
