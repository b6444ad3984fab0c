/*
 * Hands each message on its looper to the one shared XMLMessageActionEvent; the superclass prints
 * any exception so the looper keeps running.
 */
package com.meltavex.sdk.talk.eventhandler;

import android.os.Looper;

import com.meltavex.sdk.talk.eventhandler.actions.XMLMessageActionEvent;

/**
 * Runs every message of XMLMessageEventHandlerThread through XMLMessageActionEvent.
 */
public class XMLMessageEventHandler extends SingleEventHandler {
    /**
     * Static, so every instance on any looper drives the same event object.
     */
    private static final XMLMessageActionEvent EVENT = new XMLMessageActionEvent();

    public XMLMessageEventHandler(Looper looper) {
        super(looper, EVENT);
    }
}
