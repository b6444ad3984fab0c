package com.meltavex.sdk.talk.eventhandler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands each message to the handler of the EventType whose ordinal is its what.
 */
public class EventHandler extends Handler {

    public EventHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        // Larger values are ignored, and handler exceptions are printed so the thread keeps
        // running.
        if (msg.what >= 0 && msg.what < EventType.values().length) {
            try {
                EventType.values()[msg.what].handler.handlerMessage(msg);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
