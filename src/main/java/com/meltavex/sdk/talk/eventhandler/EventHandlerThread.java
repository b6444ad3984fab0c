package com.meltavex.sdk.talk.eventhandler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.meltavex.sdk.talk.utils.T;

/**
 * The one background thread that runs every EventType: sends and their replies, connection
 * events and database requests, in the order they were posted.
 */
public enum EventHandlerThread {
    INSTANCE;

    public Handler mHandler;
    public HandlerThread mThread;
    private static final String NAME = "talk_event_handler";

    EventHandlerThread() {
        init();
        T.v("start EVENT HANDLER THREAD");
    }

    /**
     * A message for the type's handler (what = ordinal). Starts a new thread when the previous
     * one is missing or has stopped.
     */
    public static synchronized Message getMessage(EventType eventType) {
        if (INSTANCE.mThread == null || !INSTANCE.mThread.isAlive()) {
            INSTANCE.init();
        }
        Message message = INSTANCE.mHandler.obtainMessage(eventType.ordinal());
        message.setTarget(INSTANCE.mHandler);
        return message;
    }

    private void init() {
        mThread = new HandlerThread(NAME);
        mThread.start();
        mHandler = new EventHandler(mThread.getLooper());
    }
}
