/*
 * Routes an incoming XMPPNode to every registered Action whose node class it is an instance of. It
 * queues one Message holding the (action, node) pair for each match on
 * XMLMessageEventHandlerThread.
 */
package com.meltavex.sdk.talk;

import android.os.Message;
import android.util.Pair;

import com.meltavex.sdk.talk.eventhandler.XMLMessageEventHandlerThread;
import com.meltavex.sdk.talk.eventhandler.actions.XMLMessageActionEvent;
import com.meltavex.sdk.talk.xmpp.XMPPNode;

import java.util.LinkedList;

public final class XMLMessageActionDispatcher {
    
    public static void dispatchAction(XMPPNode msg) {
        for (Action action : (LinkedList<Action>) XMLMessageActionEvent.ACTIONS) {
            // Only the class is checked here; checkActionType is not consulted, so every action
            // registered for this node class receives the node.
            if (action.getNodeClass().isInstance(msg)) {
                Message m = XMLMessageEventHandlerThread.getMessage();
                m.arg1 = 6;
                m.obj = new Pair<Action, XMPPNode>(action, msg);
                m.sendToTarget();
            }
        }
    }
}
