/*
 * Forwards a runnable to View.postOnAnimation, which exists from API level 16 on.
 */
package com.meltavex.mobile.android.ui.view.pulltorefresh;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
class ViewCompat$SDK16 {
    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
