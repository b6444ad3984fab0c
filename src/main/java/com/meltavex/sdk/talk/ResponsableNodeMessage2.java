/*
 * Queued message that pairs an outgoing protobuf request with the ResponseActionHandler2 that will
 * handle its reply. It always uses the ACTION event type and records the time it was created.
 * Construction links the handler back to this message so the handler can read the request.
 */
package com.meltavex.sdk.talk;

import com.google.protobuf.GeneratedMessage;
import com.meltavex.sdk.talk.eventhandler.EventType;
import com.meltavex.sdk.talk.eventhandler.IMessage2;

public class ResponsableNodeMessage2 extends IMessage2 {
    final ResponseActionHandler2 kRespAction;
    final long kAddQueueTime;

    public ResponsableNodeMessage2(GeneratedMessage msg, ResponseActionHandler2 action,
                                    boolean needTransaction) {
        super(msg, EventType.ACTION, needTransaction);
        kRespAction = action;
        // Runs after super() so that getNode already returns the request; setMessage copies it
        // into the handler and may be called only once per handler.
        kRespAction.setMessage(this);
        // Wall-clock creation time in milliseconds, exposed through getAddQueueTime.
        kAddQueueTime = System.currentTimeMillis();
    }

    public final ResponseActionHandler2 getAction() {
        return kRespAction;
    }

    public final long getAddQueueTime() {
        return kAddQueueTime;
    }

    @Override
    public void onStatusChanged(final int status) {
        
    }

    @Override
    public void onRetry(int count) {
    }
}
