/*
 * Turns connection state codes into app broadcasts. sendConnectionMessage queues the code as arg1
 * of a CONNECTION event. handlerMessage maps code 1 to in-progress, 4 to success and 3 to failure,
 * then broadcasts an Intent with that action through the TalkManager context.
 */
package com.meltavex.sdk.talk.eventhandler.actions;

import android.content.Intent;
import android.os.Message;

import com.meltavex.sdk.talk.TalkManager;
import com.meltavex.sdk.talk.eventhandler.AbstractEvent;
import com.meltavex.sdk.talk.eventhandler.EventHandlerThread;
import com.meltavex.sdk.talk.eventhandler.EventType;

public class ConnectionEvent extends AbstractEvent {

    public static final String CONNECTION_FAILURE = "connection_failure";
    public static final String CONNECTION_IN_PROGRESS = "connection_in_progress";
    public static final String CONNECTION_SUCCESS = "connection_success";

    public ConnectionEvent() {
    }

    /**
     * The code is handled later, when the event handler processes the message.
     */
    public static void sendConnectionMessage(int i) {
        Message message = EventHandlerThread.getMessage(EventType.CONNECTION);
        message.arg1 = i;
        message.sendToTarget();
    }

    public void handlerMessage(Message message) {
        Intent intent = new Intent();
        String s;
        switch (message.arg1) {
            // For codes other than 1, 3 and 4 the method returns early, so no Intent is built or
            // broadcast.
            default:
                return;

            case 1:
                s = "connection_in_progress";
                break;

            case 4:
                s = "connection_success";
                break;

            case 3:
                s = "connection_failure";
                break;
        }
        intent.setAction(s);
        TalkManager.INSTANCE.getContext().sendBroadcast(intent);
    }
}
