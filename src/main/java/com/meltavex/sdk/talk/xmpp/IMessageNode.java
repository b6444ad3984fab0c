package com.meltavex.sdk.talk.xmpp;

/**
 * The message keys a server answer carries, whatever its node type: the key the server gave and
 * the key of the message before it.
 */
public interface IMessageNode {
    String getLastMsgId();

    String getMsgId();
}
