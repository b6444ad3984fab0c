/*
 * Sends a ByteString payload to every registered ByteStringAction whose type equals the given one.
 * It queues one Message holding the (action, payload) pair for each match on
 * ByteStringEventHandlerThread.
 */
package com.meltavex.sdk.talk;

import android.os.Message;
import android.util.Pair;

import com.google.protobuf.ByteString;
import com.meltavex.sdk.talk.eventhandler.ByteStringEventHandlerThread;
import com.meltavex.sdk.talk.eventhandler.actions.ByteStringActionEvent;

import java.util.LinkedList;

public final class ByteStringActionDispatcher {
    private static boolean checkAction(ByteStringAction action, int type) {
        return action.checkActionType(type);
    }

    public static void dispatchAction(ByteString msg, int type) {
        for (ByteStringAction action : (LinkedList<ByteStringAction>) ByteStringActionEvent.ACTIONS) {
            if (checkAction(action, type)) {
                // Each match gets its own Message; if no action matches, nothing is sent and the
                // payload is dropped.
                Message m = ByteStringEventHandlerThread.getMessage();
                m.arg1 = 6;
                m.obj = new Pair<ByteStringAction, ByteString>(action, msg);
                m.sendToTarget();
            }
        }
    }
}
