package com.meltavex.sdk.talk.actions.action.message;

/**
 * What the local history knows of a session.
 */
public interface IGetLocalMsgInfo {
    /** The highest server key stored for the session, 0 when there is none. */
    long getLocalMaxMsgId(long sessionId);
}
