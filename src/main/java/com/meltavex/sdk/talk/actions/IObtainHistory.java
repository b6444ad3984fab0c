package com.meltavex.sdk.talk.actions;

import com.meltavex.sdk.talk.db.MessageSource;

/**
 * Starting point of a history load: the session, and the key of the message older ones are
 * fetched before. isValid() tells whether that key is a server key that can be used as such.
 */
public interface IObtainHistory {
    MessageSource getSource();

    String getSessionId();

    String getMsgkey();

    boolean isValid();
}
