/*
 * Receiver that NewsPushService registers for a manual-reconnect action and for connectivity
 * changes. Either action starts a new background connection attempt through startNewsPull, but
 * only when the network is available. Any other action is ignored.
 */
package com.meltavex.teach.teacher.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.meltavex.mobile.android.utils.AppMethods;

class NewsPushService$2 extends BroadcastReceiver {
    final NewsPushService service;

    NewsPushService$2(final NewsPushService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Log.d("NewsPushService", "mReconnectServerReceiver onReceive");
        String action = intent.getAction();
        Log.d("NewsPushService", new StringBuilder("mReconnectServerReceiver onReceive action = ").append(action).toString());
        // The manual action is tested first; a connectivity change reaches the inner check only
        // because its action differs from it.
        if(!"com.meltavex.teach.teacher.manual_reconnect_server".equals(action)) {
            if("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                if(AppMethods.isNetworkAvailable()) {
                    NewsPushService.startNewsPull();
                }
            }
        }
        else if(AppMethods.isNetworkAvailable()) {
            NewsPushService.startNewsPull();
        }
    }
}
