/*
 * Broadcasts a String key to every registered StringAction, queueing one Message with the (action,
 * key) pair for each on StringEventHandlerThread.
 */
package com.meltavex.sdk.talk;

import android.os.Message;
import android.util.Pair;

import com.meltavex.sdk.talk.eventhandler.StringEventHandlerThread;
import com.meltavex.sdk.talk.eventhandler.actions.StringActionEvent;

import java.util.LinkedList;

public final class StringActionDispatcher {
    public static void dispatchAction(String key) {
        for (StringAction action : (LinkedList<StringAction>) StringActionEvent.ACTIONS) {
            // There is no filter, so every action in the list receives every key.
            Message m = StringEventHandlerThread.getMessage();
            m.arg1 = 6;
            m.obj = new Pair<StringAction, String>(action, key);
            m.sendToTarget();
        }
    }
}
