package com.meltavex.sdk.talk.xmpp.node;

import com.meltavex.sdk.talk.xmpp.XMPPNode;

/**
 * A message-centre notice sent as an "xml" packet:
 * {@code <messageNotify><type>7552</type></messageNotify>}; type is the notice's type code.
 */
public class MessageNotify extends XMPPNode {
    public static final String NODE_NAME = "messageNotify";

    public XMPPNode type;

    public MessageNotify() {
        super(NODE_NAME);
    }
}
