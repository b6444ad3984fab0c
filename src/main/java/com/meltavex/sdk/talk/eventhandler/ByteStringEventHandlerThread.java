package com.meltavex.sdk.talk.eventhandler;

import android.os.Message;

import com.meltavex.sdk.talk.eventhandler.actions.ByteStringActionEvent;

/**
 * Thread on which data packets of unknown ptype reach the ByteStringActions.
 */
public final class ByteStringEventHandlerThread {
    private static final SingleEventThread THREAD =
            new SingleEventThread("talk_bytestring_events", new ByteStringActionEvent());

    private ByteStringEventHandlerThread() {
    }

    public static Message getMessage() {
        return THREAD.getMessage();
    }
}
