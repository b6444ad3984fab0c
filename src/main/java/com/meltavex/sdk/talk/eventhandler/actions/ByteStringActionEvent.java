/*
 * Delivers received raw bytes. For arg1 6, obj is a Pair of a ByteStringAction and a ByteString,
 * and the bytes go to the action's onRecvNode. Other arg1 values are ignored.
 */
package com.meltavex.sdk.talk.eventhandler.actions;

import android.os.Message;
import android.util.Pair;

import com.google.protobuf.ByteString;
import com.meltavex.sdk.talk.ByteStringAction;
import com.meltavex.sdk.talk.eventhandler.AbstractEvent;

import java.util.LinkedList;

public class ByteStringActionEvent extends AbstractEvent {
    public static final LinkedList ACTIONS = new LinkedList();

    public ByteStringActionEvent() {
    }

    public void handlerMessage(Message message) {
        switch (message.arg1) {
            case 6:
                Pair pair = (Pair) message.obj;
                ((ByteStringAction) pair.first).onRecvNode((ByteString) pair.second);
                break;
        }
    }
}
