package com.meltavex.sdk.talk.eventhandler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meltavex.sdk.talk.eventhandler.actions.XMLMessageActionEvent;

/**
 * Runs every message of XMLMessageEventHandlerThread through XMLMessageActionEvent.
 */
public class XMLMessageEventHandler extends Handler {
    private static final XMLMessageActionEvent EVENT = new XMLMessageActionEvent();

    public XMLMessageEventHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        // Exceptions are printed so the thread keeps running.
        try {
            EVENT.handlerMessage(msg);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
