package com.meltavex.sdk.talk.eventhandler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs every message of its looper through one AbstractEvent. Exceptions are printed so the
 * thread keeps running.
 */
public class SingleEventHandler extends Handler {
    private final AbstractEvent mEvent;

    public SingleEventHandler(Looper looper, AbstractEvent event) {
        super(looper);
        mEvent = event;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            mEvent.handlerMessage(msg);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
