/*
 * Restarts the connection through ConnectionManager.start with the stored arguments when a
 * reconnect broadcast arrives, unless TalkManager reports a logout; one shared instance is kept
 * statically.
 */
package com.meltavex.sdk.talk.messagecenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.sdk.talk.TalkManager;
import com.meltavex.sdk.talk.utils.T;

/**
 * 用于重新连接广播接收
 * 
 */
public final class ReConnectReceiver extends BroadcastReceiver {
	/**
	 * receiver
	 */
	static final ReConnectReceiver instance = new ReConnectReceiver();

	private static ConnectionArgs connectionArgs = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		T.v("ReconntionReceiver onReceiver");
		// This check stops a deliberate sign-out from being undone by a later reconnect broadcast.
		if (!TalkManager.INSTANCE.isLogout()) {
			T.v("ReConnecionReceiver start connecion");
			ConnectionManager.start(TalkManager.INSTANCE.getContext(), connectionArgs);
		} else {
			T.v("ReConnecionReceiver do not restart connecion.");
		}
	}
}
