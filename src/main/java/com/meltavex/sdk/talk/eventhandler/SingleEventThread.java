package com.meltavex.sdk.talk.eventhandler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * A named handler thread whose messages all go to one AbstractEvent. It starts on first use and
 * again when it has died, so a message is always bound to a running looper.
 */
final class SingleEventThread {
    private final String mName;
    private final AbstractEvent mEvent;
    private HandlerThread mThread;
    private Handler mHandler;

    SingleEventThread(String name, AbstractEvent event) {
        mName = name;
        mEvent = event;
    }

    synchronized Message getMessage() {
        if (mThread == null || !mThread.isAlive()) {
            mThread = new HandlerThread(mName);
            mThread.start();
            mHandler = new SingleEventHandler(mThread.getLooper(), mEvent);
        }
        return mHandler.obtainMessage();
    }
}
