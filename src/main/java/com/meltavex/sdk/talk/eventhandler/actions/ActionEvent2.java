/*
 * Tracks outgoing request messages by the arg1 of each event. Sending (2) records a request and
 * its action in ACTIONS and MESSAGES, transmits it and posts a delayed timeout event with arg1 5
 * on EventHandlerThread's handler. A timeout (5) or failure (3) either retries the request or
 * drops it. A reply (6) cancels pending timeouts, clears the matching requests and passes the
 * payload to the action.
 */
package com.meltavex.sdk.talk.eventhandler.actions;

import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import com.google.protobuf.GeneratedMessage;
import com.meltavex.sdk.talk.Action2;
import com.meltavex.sdk.talk.ResponsableNodeMessage2;
import com.meltavex.sdk.talk.actions.action.message.ChatResponsableMessage2;
import com.meltavex.sdk.talk.db.orm.ActiveAndroid;
import com.meltavex.sdk.talk.eventhandler.AbstractEvent;
import com.meltavex.sdk.talk.eventhandler.EventHandlerThread;
import com.meltavex.sdk.talk.eventhandler.EventType;
import com.meltavex.sdk.talk.messagecenter.Connection;
import com.meltavex.sdk.talk.messagecenter.ConnectionManager;
import com.meltavex.sdk.talk.messagecenter.Utils;
import com.meltavex.sdk.talk.utils.T;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ActionEvent2 extends AbstractEvent {
    /**
     * One action is added per send, and a LinkedList allows duplicates, so the same action can
     * appear more than once.
     */
    public static final LinkedList ACTIONS = new LinkedList();
    /**
     * Requests that have been sent and are still waiting for a timeout, failure or reply.
     */
    private static final ArrayList MESSAGES = new ArrayList();

    public ActionEvent2() {
    }

    /**
     * Removes every action flagged for deletion after a reply and keeps the others. MESSAGES is
     * left as it is.
     */
    public static void clearActions() {
        Iterator iterator = ACTIONS.iterator();
        while (iterator.hasNext()) {
            if (((Action2) iterator.next()).isDeleteActionAfterRecv()) {
                iterator.remove();
            }
        }
    }

    /**
     * Collects local ids, as strings, for pending chat requests only. Other request types are
     * skipped, and the list is empty when nothing is pending.
     */
    public static List getMessageLocalIds() {
        ArrayList arrayList = new ArrayList(MESSAGES.size());
        Iterator iterator = MESSAGES.iterator();
        while (iterator.hasNext()) {
            ResponsableNodeMessage2 responsableNodeMessage = (ResponsableNodeMessage2) iterator.next();
            if (responsableNodeMessage instanceof ChatResponsableMessage2) {
                arrayList.add(String.valueOf(((client.net.chat.Chat.Msg) ((ChatResponsableMessage2) responsableNodeMessage).getNode()).getLocalid()));
            }
        }
        return arrayList;
    }

    /**
     * Each attempt waits 30000 ms when Wi-Fi is on and 60000 ms otherwise.
     */
    public static long getTimeoutValue() {
        if (Utils.isWifiOn()) {
            return TimeUnit.SECONDS.toMillis(30L);
        }
        return TimeUnit.SECONDS.toMillis(60L);
    }

    /**
     * obj is the request itself, so a later removeMessages call keyed on that same object can
     * cancel this timeout.
     */
    private void sendTimeoutMessage(Object obj) {
        Message message = EventHandlerThread.getMessage(EventType.ACTION);
        message.arg1 = 5;
        message.obj = obj;
        EventHandlerThread.INSTANCE.mHandler.sendMessageDelayed(message, getTimeoutValue());
    }

    public void handlerMessage(Message message) {
        Handler handler;
        handler = EventHandlerThread.INSTANCE.mHandler;
        switch (message.arg1) {
            // Records the request and its action, sets status 2, transmits the request and then
            // starts its timeout.
            case 2:
                ResponsableNodeMessage2 responsableNodeMessage = (ResponsableNodeMessage2) message.obj;
                MESSAGES.add(responsableNodeMessage);
                ACTIONS.add(responsableNodeMessage.getAction());
                T.v("ACTION:SENDING add actions(%d)", responsableNodeMessage.getAction().hashCode());
                responsableNodeMessage.setStatus(message.arg1);
                ConnectionManager.sendMessage(responsableNodeMessage);
                sendTimeoutMessage(responsableNodeMessage);
                break;

            case 3:
            case 5:
                ResponsableNodeMessage2 retryMessage = (ResponsableNodeMessage2) message.obj;
                // Cancels any timeout still queued for this request, so it cannot fire again after
                // the request is retried or removed.
                handler.removeMessages(EventType.ACTION.ordinal(), retryMessage);

                // The request is dropped once 240000 ms have passed since getAddQueueTime, or when
                // needRetry is false. For example, a request queued 250 s ago is removed even if
                // it could still retry.
                if (System.currentTimeMillis() - retryMessage.getAddQueueTime() >= TimeUnit.MINUTES.toMillis(4L)
                                || !retryMessage.needRetry()) {
                    Connection.removeItem(retryMessage);
                    retryMessage.setStatus(message.arg1);
                    if (message.arg1 == 5) {
                        T.v("ACTION:TIMEOUT remove actions(%d)", retryMessage.getAction().hashCode());
                    } else {
                        T.v("ACTION:FAILED  remove actions(%d)", retryMessage.getAction().hashCode());
                    }
                    // Each remove drops only the first equal entry from its list.
                    ACTIONS.remove(retryMessage.getAction());
                    MESSAGES.remove(retryMessage);
                } else {
                    if (message.arg1 == 5) {
                        T.v("ACTION:TIMEOUT retry actions(%d)", retryMessage.getAction().hashCode());
                    } else {
                        T.v("ACTION:FAILED  retry actions(%d)", retryMessage.getAction().hashCode());
                    }
                    // After a timeout the request is sent again at once. After a failure it waits
                    // one timeout period first, for example 30000 ms on Wi-Fi.
                    retryMessage.retry();
                    if (message.arg1 == 5) {
                        retryMessage.send();
                    } else {
                        retryMessage.sendDelayed((int) getTimeoutValue());
                    }
                }
                break;

            // Only the status changes. The lists and pending timeouts stay as they are.
            case 4:
                ResponsableNodeMessage2 statusMessage = (ResponsableNodeMessage2) message.obj;
                statusMessage.setStatus(message.arg1);
                break;

            // obj is a Pair holding the action and the protobuf message that was received.
            case 6:
                Pair pair = (Pair) message.obj;
                Action2 action2 = (Action2) pair.first;
                // Cancels queued messages whose obj is the action itself. The timeouts for each
                // request are cancelled in the loop below.
                handler.removeMessages(EventType.ACTION.ordinal(), action2);
                // Actions without this flag stay in ACTIONS and can receive later replies.
                if (action2.isDeleteActionAfterRecv()) {
                    T.v("ACTION:RECV_NODE remove actions(%d)", action2.hashCode());
                    ACTIONS.remove(action2);
                }

                // Every pending request whose action is this same instance gets status 6, has its
                // timeout cancelled and is removed from MESSAGES.
                Iterator iterator = MESSAGES.iterator();
                while (iterator.hasNext()) {
                    ResponsableNodeMessage2 pendingMessage = (ResponsableNodeMessage2) iterator.next();
                    if (pendingMessage.getAction() == action2) {
                        pendingMessage.setStatus(message.arg1);
                        handler.removeMessages(EventType.ACTION.ordinal(), pendingMessage);
                        iterator.remove();
                    }
                }

                // endTransaction in the finally block runs even if handleMessage throws. The
                // transaction is marked successful only when handleMessage returns normally.
                if (action2.needTransaction()) {
                    ActiveAndroid.beginTransaction();
                    try {
                        action2.handleMessage((GeneratedMessage) pair.second);
                        ActiveAndroid.setTransactionSuccessful();
                    } finally {
                        ActiveAndroid.endTransaction();
                    }
                    break;
                }

                action2.handleMessage((GeneratedMessage) pair.second);
                break;
        }
        return;
    }
}
