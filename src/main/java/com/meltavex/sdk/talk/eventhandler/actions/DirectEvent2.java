/*
 * Sends request messages, or updates their status, without any timeout or retry tracking. obj is
 * an IMessage2.
 */
package com.meltavex.sdk.talk.eventhandler.actions;

import android.os.Message;

import com.meltavex.sdk.talk.eventhandler.AbstractEvent;
import com.meltavex.sdk.talk.eventhandler.IMessage2;
import com.meltavex.sdk.talk.messagecenter.ConnectionManager;

public class DirectEvent2 extends AbstractEvent {
    public DirectEvent2() {
    }

    public void handlerMessage(Message message) {
        IMessage2 imessage = (IMessage2) message.obj;
        switch (message.arg1) {
            // Case 2 has no break, so after sending it also sets status 2. Codes 3 and 4 only set
            // the status, and any other code does nothing.
            case 2:
                ConnectionManager.sendMessage(imessage);
            case 3:
            case 4:
                imessage.setStatus(message.arg1);
                break;
        }
    }
}
