// Stand-in for com.letv.android.sdk.letvhttpresultdata.LetvHttpRequestData of the Letv video SDK
// (not served by any registry): sets up the SDK's own HTTP data layer before playback. The
// stand-in keeps only the application context.
package com.letv.android.sdk.letvhttpresultdata;

import android.content.Context;

public class LetvHttpRequestData {
    private Context context;

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
    }
}
