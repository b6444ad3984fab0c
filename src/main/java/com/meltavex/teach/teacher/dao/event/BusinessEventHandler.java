/*
 * Routes each message on the business thread to the BusinessEvent of the BusinessEventType whose
 * ordinal equals msg.what.
 */
package com.meltavex.teach.teacher.dao.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class BusinessEventHandler extends Handler {

	public BusinessEventHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void dispatchMessage(Message msg) {
		handleMessage(msg);
	}

	@Override
	public void handleMessage(Message msg) {
		// A what value beyond the last ordinal is dropped; with only DB defined, only 0 is
		// handled.
		if (msg.what <= BusinessEventType.values().length - 1) {
			try {
				BusinessEventType.values()[msg.what].handler
						.handlerMessage(msg);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

}
