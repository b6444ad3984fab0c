/*
 * Routes one incoming protobuf message to every registered Action2 that accepts it. Matching needs
 * both an instance check against the handler's node class and the handler's own checkActionType.
 * Each match is posted as a separate Message carrying the (action, message) pair to the
 * EventHandlerThread handler, so handling runs on that thread and not on the caller's.
 */
package com.meltavex.sdk.talk;

import android.os.Message;
import android.util.Pair;

import com.google.protobuf.GeneratedMessage;
import com.meltavex.sdk.talk.eventhandler.EventHandlerThread;
import com.meltavex.sdk.talk.eventhandler.EventType;
import com.meltavex.sdk.talk.eventhandler.actions.ActionEvent2;

import java.util.LinkedList;

public final class ActionDispatcher2 {
    /**
     * Any Throwable from checkActionType is swallowed and counted as no match, so one failing
     * handler does not stop dispatch to the rest of the list.
     */
    private static boolean checkAction(Action2 action, GeneratedMessage msg) {
        boolean result = false;

        try {
            result = action.getNodeClass().isInstance(msg) && action.checkActionType(msg);
        } catch (Throwable t) {}

        return result;
    }

    public static void dispatchAction(GeneratedMessage msg) {
        for (Action2 action : (LinkedList<Action2>) ActionEvent2.ACTIONS) {
            if (checkAction(action, msg)) {
                // One Message is sent per matching action, so a message accepted by three handlers
                // produces three queued events holding the same msg instance.
                Message m = EventHandlerThread.getMessage(EventType.ACTION);
                m.arg1 = 6;
                m.obj = new Pair<Action2, GeneratedMessage>(action, msg);
                m.sendToTarget();
            }
        }
    }
}
