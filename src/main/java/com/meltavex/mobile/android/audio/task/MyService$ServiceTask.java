/*
 * A runnable task that also accepts a request to stop through cancel.
 */
package com.meltavex.mobile.android.audio.task;

public interface MyService$ServiceTask extends Runnable {

	void cancel();
}
