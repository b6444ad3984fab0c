/*
 * Holds one cancellable task and its future on a single-thread executor. cancelTask asks the task
 * to stop, then interrupts its future, clearing each reference so a repeat call does nothing.
 */
package com.meltavex.mobile.android.audio.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MyService {

	private MyService$ServiceTask serviceTask;
	private Future pendingFuture;
	public final String TAG = "com.meltavex.mobile.android.music.ugc.audio.mp3.MyService";

	private ExecutorService executor = Executors.newSingleThreadExecutor();

	public void cancelTask() {
		if (pendingFuture != null || serviceTask != null) {
			if (serviceTask != null) {
				// The task's own cancel runs before the future is interrupted; cancel(true)
				// interrupts the worker thread if it is running.
				serviceTask.cancel();
				serviceTask = null;
			}
			if (pendingFuture != null) {
				pendingFuture.cancel(true);
				pendingFuture = null;
			}
		}
	}
}
