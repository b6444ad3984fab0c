package com.meltavex.sdk.talk.eventhandler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.meltavex.sdk.talk.eventhandler.actions.ByteStringActionEvent;

/**
 * Thread on which data packets of unknown ptype reach the ByteStringActions.
 */
public enum ByteStringEventHandlerThread {
    INSTANCE;
    public Handler mHandler;
    public HandlerThread mThread;
    private static final String NAME = "talk_bytestring_events";
    private static final ByteStringActionEvent EVENT = new ByteStringActionEvent();

    ByteStringEventHandlerThread() {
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
        mHandler = new ByteStringEventHandler(mThread.getLooper());
    }

    static final class ByteStringEventHandler extends Handler {
        ByteStringEventHandler(Looper looper) {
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
