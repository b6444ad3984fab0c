/*
 * Runs one background HandlerThread named talk_events, with an XMLMessageEventHandler bound to its
 * looper, both created when the enum constant loads. getMessage hands callers a pooled Message
 * aimed at that handler, ready to fill and send to the thread.
 */
package com.meltavex.sdk.talk.eventhandler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.meltavex.sdk.talk.BuildConfig;
import com.meltavex.sdk.talk.utils.T;

public enum XMLMessageEventHandlerThread {
    INSTANCE;
    public Handler mHandler;
    public HandlerThread mThread;
    private static final String NAME = "talk_events";

    XMLMessageEventHandlerThread() {
        init();
        T.v("start EVENT THREAD");
    }

    public static synchronized Message getMessage() {
        // If the thread was never set or has quit, the thread and handler are rebuilt first, so
        // the message gets a live looper.
        if (INSTANCE.mThread == null || !INSTANCE.mThread.isAlive()) {
            INSTANCE.init();
        }
        Message message = INSTANCE.mHandler.obtainMessage();
        if (BuildConfig.DEBUG) {
            if (message.getTarget() != INSTANCE.mHandler) {
                T.w("GET MESSAGE.target != INSTANCE.mHandler!!!!!!!!!!");
            }
        }
        message.setTarget(INSTANCE.mHandler);
        return message;
    }

    private void init() {
        mThread = new HandlerThread(NAME);
        mThread.start();
        mHandler = new XMLMessageEventHandler(mThread.getLooper());
    }
}
