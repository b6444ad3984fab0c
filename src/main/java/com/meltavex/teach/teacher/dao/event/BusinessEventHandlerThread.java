/*
 * Owns one background HandlerThread named "business_events" and its BusinessEventHandler.
 * obtainMessage starts both again if the thread has died, then returns a message aimed at that
 * handler.
 */
package com.meltavex.teach.teacher.dao.event;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public enum BusinessEventHandlerThread {
	INSTANCE;

	public Handler mHandler;
	public HandlerThread mThread;

	BusinessEventHandlerThread() {
		init();
	}

	/**
	 * Synchronized, so two callers cannot both see a dead thread and each start a new one.
	 */
	public static synchronized Message obtainMessage(BusinessEventType eventType) {
		if (null == INSTANCE.mThread || !INSTANCE.mThread.isAlive()) {
			INSTANCE.init();
		}

		Message msg = INSTANCE.mHandler.obtainMessage(eventType.ordinal());
		msg.setTarget(INSTANCE.mHandler);
		return msg;
	}
	
	private void init() {
		mThread = new HandlerThread("business_events");
		// The thread must be started first, because getLooper waits for a started thread's looper.
		mThread.start();
		mHandler = new BusinessEventHandler(mThread.getLooper());
	}
}
