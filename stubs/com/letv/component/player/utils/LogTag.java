// Stand-in for com.letv.component.player.utils.LogTag of the Letv video SDK (not served by any
// registry): the SDK's log helper, writing to logcat under the "LetvPlayer" tag.
package com.letv.component.player.utils;

import android.util.Log;

public class LogTag {
    public static final String TAG = "LetvPlayer";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
