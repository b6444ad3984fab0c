/*
 * Reconnect policy: Connection starts it after a loss and clears it once connected.
 */
package com.meltavex.sdk.talk.messagecenter;

public interface IReconnectStrategy {
	void beginReconnect(int nType);
	void clearReconnectTask();
}
