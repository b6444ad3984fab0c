package com.meltavex.sdk.talk.eventhandler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.meltavex.sdk.talk.eventhandler.actions.StringActionEvent;

/**
 * Thread on which text packets ("json" encoding) reach the StringActions.
 */
public enum StringEventHandlerThread {
    INSTANCE;
    public Handler mHandler;
    public HandlerThread mThread;
    private static final String NAME = "talk_string_events";
    private static final StringActionEvent EVENT = new StringActionEvent();

    StringEventHandlerThread() {
        init();
    }

    /** Restarts the thread if it has died, so the message is bound to a running looper. */
    public static Message getMessage() {
        if (INSTANCE.mThread == null || !INSTANCE.mThread.isAlive()) {
            INSTANCE.init();
        }
        Message message = INSTANCE.mHandler.obtainMessage();
        message.setTarget(INSTANCE.mHandler);
        return message;
    }

    private void init() {
        mThread = new HandlerThread(NAME);
        mThread.start();
        mHandler = new StringEventHandler(mThread.getLooper());
    }

    static final class StringEventHandler extends Handler {
        StringEventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                EVENT.handlerMessage(msg);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
