package com.meltavex.sdk.talk.xmpp.node;

import com.meltavex.sdk.talk.xmpp.XMPPNode;

/**
 * A push sent as an "xml" packet: {@code <pushMessage><pushMsg>{json}</pushMsg></pushMessage>}.
 * pushMsg holds the payload, a JSON object (type, notify_content, fromUserId, operation_url ...).
 */
public class PushMessage extends XMPPNode {
    public static final String NODE_NAME = "pushMessage";

    public XMPPNode pushMsg;

    public PushMessage() {
        super(NODE_NAME);
    }
}
