/*
 * Base for the per-type handlers that BusinessEventType registers to receive messages.
 */
package com.meltavex.teach.teacher.dao.event;

import android.os.Message;

public abstract class BusinessEvent {

	public BusinessEvent() {
		super();
	}

	public abstract void handlerMessage(Message msg);

}
