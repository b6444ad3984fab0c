/*
 * Reports a send's start, success, or error, with a retry flag.
 */
package com.meltavex.sdk.talk.messagecenter;

public interface MessageSendCallBack {
	void onSendStart();
	void onSendSuccess();
	void onSendError(boolean needRetry);
}
