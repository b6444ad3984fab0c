/*
 * Background sender that sleeps on Connection.LOCK until packets are queued and the network is up,
 * then flushes the buffer through the current connection. If there is no connection and no
 * network, it fails and drops queued messages that need no retry.
 */
package com.meltavex.sdk.talk.messagecenter;

import com.meltavex.sdk.talk.utils.T;

class PollMessageTaskThread extends Thread {
	@Override
	public void run() {
		T.v("PollMessageTaskThread start");
		while (true) {
			synchronized (Connection.LOCK) {
				// 如果发送包缓存为空
				// 或者 没网
				if (Connection.sPacketBuffer.isEmpty()
						|| !Utils.isNetworkWell()) {
					try {
						Connection.LOCK.wait();
					} catch (InterruptedException e) {
					}
				}
			}

			if (!Connection.sPacketBuffer.isEmpty()) {
				/* 如果当前没连接成功，则返回 */
				if (!ConnectionManager.isConnected()) {
					if (!Utils.isNetworkWell()) {
						Connection.cleanMessageQueue();
						continue;
					} else {
						continue;
					}
				}

				Connection.sendAllMessage(ConnectionManager.sConnection);
			}
		}
	}
}
