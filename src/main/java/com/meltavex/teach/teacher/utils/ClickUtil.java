package com.meltavex.teach.teacher.utils;

import android.os.SystemClock;

/**
 * Fast-click guard shared by every screen: a tap that comes within FAST_CLICK_INTERVAL of the last
 * accepted tap anywhere in the app is reported as fast, so handlers can drop it.
 */
public class ClickUtil {
    private static final long FAST_CLICK_INTERVAL = 500L;

    private static long sLastClickTime;

    /**
     * Returns true when the previous accepted tap was less than FAST_CLICK_INTERVAL ago. A tap
     * that is not fast becomes the new reference time; a fast one does not move it.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long delta = now - sLastClickTime;
        if (sLastClickTime != 0L && delta >= 0L && delta < FAST_CLICK_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
