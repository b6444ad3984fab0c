package com.meltavex.sdk.talk.db;

/**
 * Whether a message was written by the current user (SEND_TO_SERVER) or by the other party
 * (RECV_FROM_SERVER).
 */
public enum MessageDirection {
    SEND_TO_SERVER,
    RECV_FROM_SERVER
}
