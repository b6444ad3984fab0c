/*
 * Handles events for actions that take XMPP nodes. For arg1 6, obj pairs an Action with the
 * XMPPNode that was received, and the node is handed to handleXMPPNode. Other codes are ignored,
 * and clearActions trims the shared ACTIONS list.
 */
package com.meltavex.sdk.talk.eventhandler.actions;

import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import com.meltavex.sdk.talk.Action;
import com.meltavex.sdk.talk.eventhandler.AbstractEvent;
import com.meltavex.sdk.talk.eventhandler.XMLMessageEventHandlerThread;
import com.meltavex.sdk.talk.xmpp.XMPPNode;

import java.util.Iterator;
import java.util.LinkedList;

public class XMLMessageActionEvent extends AbstractEvent {
    public static final LinkedList ACTIONS = new LinkedList();

    public XMLMessageActionEvent() {
    }

    /**
     * Removes only the actions flagged for deletion after a reply. The rest stay registered for
     * later nodes.
     */
    public static void clearActions() {
        Iterator iterator = ACTIONS.iterator();
        while (iterator.hasNext()) {
            if (((Action) iterator.next()).isDeleteActionAfterRecv())
                iterator.remove();
        }
    }

    public void handlerMessage(Message message) {
        Handler handler = XMLMessageEventHandlerThread.INSTANCE.mHandler;
        switch (message.arg1) {
            case 6:
                // The Pair's first element must be an Action and its second an XMPPNode, or the
                // casts throw ClassCastException.
                Pair pair = (Pair) message.obj;
                Action action = (Action) pair.first;
                XMPPNode xmppnode = (XMPPNode) pair.second;
                action.handleXMPPNode(xmppnode);
                break;
        }
    }
}
