/*
 * Delivers received text. For arg1 6, obj is a Pair of a StringAction and a String, and the text
 * goes to the action's onRecvNode. Other arg1 values are ignored.
 */
package com.meltavex.sdk.talk.eventhandler.actions;

import android.os.Message;
import android.util.Pair;

import com.meltavex.sdk.talk.StringAction;
import com.meltavex.sdk.talk.eventhandler.AbstractEvent;

import java.util.LinkedList;

public class StringActionEvent extends AbstractEvent {
    public static final LinkedList ACTIONS = new LinkedList();

    public StringActionEvent() {
    }

    public void handlerMessage(Message message) {
        switch (message.arg1) {
            case 6:
                Pair pair = (Pair) message.obj;
                ((StringAction) pair.first).onRecvNode((String) pair.second);
                break;
        }
    }
}
