package com.meltavex.sdk.talk.db.orm.util;

/**
 * Verbose log of the talk database layer; silent unless ActiveAndroid.initialize was called with
 * logging enabled.
 */
public final class Log {
    private static volatile boolean sEnabled = false;

    private Log() {
    }

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static int v(String tag, String msg) {
        if (sEnabled) {
            return android.util.Log.v(tag, msg);
        }
        return 0;
    }
}
