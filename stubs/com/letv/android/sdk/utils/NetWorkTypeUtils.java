// Stand-in for com.letv.android.sdk.utils.NetWorkTypeUtils of the Letv video SDK (not served by
// any registry): the current network as the player's icon shows it: 0 none, 1 wifi, 2 2G, 3 3G
// or faster, -1 unknown (no context yet).
package com.letv.android.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.letv.android.sdk.main._S;

public class NetWorkTypeUtils {

    public static int getNetType() {
        Context context = _S.context;
        if (context == null) {
            return -1;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            default:
                return 3;
        }
    }
}
