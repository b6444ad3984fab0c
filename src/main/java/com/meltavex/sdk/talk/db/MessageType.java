package com.meltavex.sdk.talk.db;

/**
 * Content type of a message, one per Chat ContentType, plus OTHER for content types this client
 * does not know (those are stored as C_WEAK hints).
 */
public enum MessageType {
    C_TEXT,
    C_IMG,
    C_VOICE,
    C_EMJ,
    C_WEAK,
    C_RICHTEXT,
    OTHER
}
