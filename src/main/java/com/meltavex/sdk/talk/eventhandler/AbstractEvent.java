package com.meltavex.sdk.talk.eventhandler;

import android.os.Message;

/**
 * Shared handler of one event type; handlerMessage runs on that type's event thread.
 */
public abstract class AbstractEvent {

    public AbstractEvent() {
        super();
    }

    public abstract void handlerMessage(Message message);
}
