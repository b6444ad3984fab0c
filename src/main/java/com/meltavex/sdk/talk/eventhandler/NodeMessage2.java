package com.meltavex.sdk.talk.eventhandler;

import com.google.protobuf.GeneratedMessage;

/**
 * A node sent once, without waiting for a reply and without retry (read and delete reports, raw
 * packets).
 */
public class NodeMessage2 extends IMessage2 {

    public NodeMessage2(GeneratedMessage msg, EventType type) {
        super(msg, type, false);
    }

    @Override
    public void onStatusChanged(int status) {
    }

    @Override
    public void onRetry(int count) {
    }
}
