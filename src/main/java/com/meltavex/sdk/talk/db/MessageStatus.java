package com.meltavex.sdk.talk.db;

/**
 * Send state of a message, stored by name in the history table. Received messages are stored as
 * SEND_SUCCESS. The order is relied on: ChatItemView reads a status back from its ordinal.
 */
public enum MessageStatus {
    SEND_ING,
    SEND_FAILED,
    SEND_SUCCESS
}
