package com.meltavex.sdk.talk.actions.action.responsable;

import client.net.ProtocolFactory;
import client.net.chat.Chat;

import com.google.protobuf.GeneratedMessage;
import com.meltavex.sdk.talk.ResponseActionHandler2;
import com.meltavex.sdk.talk.TalkManager;
import com.meltavex.sdk.talk.utils.Config;

import java.util.List;

/**
 * Waits for the LatestResult that answers one ReqLatest (sent with ReqLatestNodeMessage) and hands
 * its messages to onRecvMessages.
 */
public abstract class ObtainMessage2 extends ResponseActionHandler2 {

    public ObtainMessage2() {
        super(Chat.LatestResult.class);
    }

    /**
     * A request for the messages of the one-to-one session newer than the key maxMsgId, at most
     * Config.TOO_MANY_MSG of them.
     */
    public static Chat.ReqLatest createNode(long sessionId, long maxMsgId) {
        return ProtocolFactory.getInstance().buildReqLatestMessage(
                TalkManager.INSTANCE.getUserId(), sessionId, maxMsgId, Config.TOO_MANY_MSG);
    }

    /** Called on the event thread with the answer's messages (Chat.Msg), possibly none. */
    public abstract void onRecvMessages(List list);

    /** Called when the request got no answer in time or could not be sent. */
    public void onRequestFailed() {
    }

    /** An answer belongs to this request when its messages are of the requested session. */
    @Override
    public boolean checkActionType(GeneratedMessage msg) {
        Chat.ReqLatest request = (Chat.ReqLatest) getRequestNode();
        return ObtainHistoryMessage.isOfSession(((Chat.LatestResult) msg).getMsgList(),
                request.getToid());
    }

    @Override
    public void onProcessNode(GeneratedMessage resp) {
        onRecvMessages(((Chat.LatestResult) resp).getMsgList());
    }
}
