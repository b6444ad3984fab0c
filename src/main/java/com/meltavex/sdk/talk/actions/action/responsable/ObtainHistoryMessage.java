package com.meltavex.sdk.talk.actions.action.responsable;

import client.net.ProtocolFactory;
import client.net.chat.Chat;

import com.google.protobuf.GeneratedMessage;
import com.meltavex.sdk.talk.ResponseActionHandler2;
import com.meltavex.sdk.talk.TalkManager;
import com.meltavex.sdk.talk.utils.Config;

import java.util.List;

/**
 * Waits for the HistroyResult that answers one ReqHistory (sent with ReqHistoryNodeMessage) and
 * hands its messages to onRecvMessages.
 */
public abstract class ObtainHistoryMessage extends ResponseActionHandler2 {

    public ObtainHistoryMessage() {
        super(Chat.HistroyResult.class);
    }

    /**
     * A request for the messages of the one-to-one session older than the key msgKey, at most
     * Config.TOO_MANY_MSG of them.
     */
    public static Chat.ReqHistory createNode(long sessionId, long msgKey) {
        return ProtocolFactory.getInstance().buildReqHistoryMessage(
                TalkManager.INSTANCE.getUserId(), sessionId, msgKey, Config.TOO_MANY_MSG);
    }

    /** Called on the event thread with the answer's messages (Chat.Msg), possibly none. */
    public abstract void onRecvMessages(List list);

    /**
     * An answer belongs to this request when its messages are of the requested session. An empty
     * answer carries no session and is taken by every waiting request.
     */
    @Override
    public boolean checkActionType(GeneratedMessage msg) {
        Chat.ReqHistory request = (Chat.ReqHistory) getRequestNode();
        return isOfSession(((Chat.HistroyResult) msg).getMsgList(), request.getToid());
    }

    @Override
    public void onProcessNode(GeneratedMessage resp) {
        onRecvMessages(((Chat.HistroyResult) resp).getMsgList());
    }

    /** Whether the messages are empty or one of them is between the user and sessionId. */
    static boolean isOfSession(List<Chat.Msg> msgs, long sessionId) {
        if (msgs.isEmpty()) {
            return true;
        }
        for (Chat.Msg msg : msgs) {
            if (msg.getFrom() == sessionId || msg.getTo() == sessionId) {
                return true;
            }
        }
        return false;
    }
}
