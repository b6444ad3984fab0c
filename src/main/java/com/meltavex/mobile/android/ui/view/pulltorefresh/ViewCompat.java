/*
 * Schedules a runnable for a later frame: postOnAnimation on API 16 and up, otherwise a plain post
 * delayed by 16 ms.
 */
package com.meltavex.mobile.android.ui.view.pulltorefresh;

import android.os.Build;
import android.view.View;

public class ViewCompat {
    public static void postOnAnimation(View view, Runnable runnable) {
        if (Build.VERSION.SDK_INT >= 16) {
            ViewCompat$SDK16.postOnAnimation(view, runnable);
        } else {
            view.postDelayed(runnable, 16);
        }
    }
}
