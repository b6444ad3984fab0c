package com.meltavex.sdk.talk.db;

/**
 * Kind of conversation a message belongs to: one-to-one or group.
 */
public enum MessageSource {
    SINGLE,
    GROUP
}
