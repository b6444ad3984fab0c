package com.meltavex.sdk.talk.eventhandler;

import android.os.Message;

import com.meltavex.sdk.talk.eventhandler.actions.StringActionEvent;

/**
 * Thread on which text packets ("json" encoding) reach the StringActions.
 */
public final class StringEventHandlerThread {
    private static final SingleEventThread THREAD =
            new SingleEventThread("talk_string_events", new StringActionEvent());

    private StringEventHandlerThread() {
    }

    public static Message getMessage() {
        return THREAD.getMessage();
    }
}
