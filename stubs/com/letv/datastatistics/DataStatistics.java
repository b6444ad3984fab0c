// Stand-in for com.letv.datastatistics.DataStatistics of the Letv video SDK (not served by any
// registry): the SDK's usage statistics. Nothing is sent; each report is written to logcat.
package com.letv.datastatistics;

import android.content.Context;
import android.util.Log;

public class DataStatistics {
    private static DataStatistics instance;

    public static synchronized DataStatistics getInstance() {
        if (instance == null) {
            instance = new DataStatistics();
        }
        return instance;
    }

    /** type "0" is a start of use, "1" an end; interval is in seconds, empty when unknown. */
    public void sendUserInfo(Context context, String uid, String pcode, String source, String type, String interval) {
        Log.d("DataStatistics", "user info uid=" + uid + " pcode=" + pcode + " source=" + source
                + " type=" + type + " interval=" + interval);
    }
}
