package com.meltavex.sdk.talk.eventhandler;

import com.meltavex.sdk.talk.eventhandler.actions.ActionEvent2;
import com.meltavex.sdk.talk.eventhandler.actions.ConnectionEvent;
import com.meltavex.sdk.talk.eventhandler.actions.DBEvent;
import com.meltavex.sdk.talk.eventhandler.actions.DirectEvent2;

/**
 * The kinds of work run on EventHandlerThread. A message's what is the ordinal of its type, and
 * each constant's handler is a single instance shared by every message of that type.
 */
public enum EventType {
    /** Requests that wait for a reply (ResponsableNodeMessage2) and the replies. */
    ACTION(new ActionEvent2()),
    /** Connection state changes, turned into broadcasts. */
    CONNECTION(new ConnectionEvent()),
    /** Database requests (DBRequest). */
    DB(new DBEvent()),
    /** Packets sent without waiting for a reply (NodeMessage2). */
    DIRECT(new DirectEvent2());

    final AbstractEvent handler;

    EventType(AbstractEvent handler) {
        this.handler = handler;
    }
}
