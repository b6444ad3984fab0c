package com.meltavex.sdk.talk.actions.action.message;

import client.net.chat.Chat;

import com.google.protobuf.GeneratedMessage;
import com.meltavex.sdk.talk.ResponseActionHandler2;
import com.meltavex.sdk.talk.TalkManager;
import com.meltavex.sdk.talk.db.BaseTalkDao;
import com.meltavex.sdk.talk.db.MessageDirection;
import com.meltavex.sdk.talk.db.MessageSource;
import com.meltavex.sdk.talk.db.MessageStatus;
import com.meltavex.sdk.talk.db.module.Contact;
import com.meltavex.sdk.talk.db.module.MessageHistory;
import com.meltavex.sdk.talk.db.orm.Model;
import com.meltavex.sdk.talk.models.MessageModel;
import com.meltavex.sdk.talk.xmpp.IMessageAdapter;

/**
 * Waits for the server's answer to one sent chat message: an SR, or the message itself coming
 * back from the server, carrying the same localid. The answer gives the message its server key;
 * then onSendSuccess runs, and onUpdate too when the server holds messages of the session that
 * are not stored here. Failure (no answer in time) is reported by the sending
 * ChatResponsableMessage2.
 */
public abstract class BaseSendAction2 extends ResponseActionHandler2 {

    /** Local key information of one-to-one sessions. */
    public static final IGetLocalMsgInfo SINGLE_CHAT_PENGMSG_IMPL = new IGetLocalMsgInfo() {
        @Override
        public long getLocalMaxMsgId(long sessionId) {
            // Keys of received messages and of sent messages the server has confirmed.
            return BaseTalkDao.queryLong("select MAX(msg_key) from history where to_id = ? and msg_source = ? and (direction = ? or (direction = ? and status = ?))",
                    new String[]{String.valueOf(sessionId), MessageSource.SINGLE.name(),
                            MessageDirection.RECV_FROM_SERVER.name(),
                            MessageDirection.SEND_TO_SERVER.name(), MessageStatus.SEND_SUCCESS.name()});
        }
    };

    private final MessageModel mModel;

    public BaseSendAction2(MessageModel model) {
        super(GeneratedMessage.class);
        mModel = model;
    }

    public abstract void onSendFailed(boolean msgExpired);

    public abstract void onSendSuccess();

    public abstract void onUpdate();

    @Override
    public boolean needTransaction() {
        return true;
    }

    /** The answer as an IMessageAdapter, or null when it cannot answer a sent message. */
    private static IMessageAdapter adapt(GeneratedMessage msg) {
        if (msg instanceof Chat.SR) {
            return new IMessageAdapter((Chat.SR) msg);
        }
        if (msg instanceof Chat.Msg && ((Chat.Msg) msg).getFrom() == TalkManager.INSTANCE.getUserId()) {
            return new IMessageAdapter((Chat.Msg) msg);
        }
        return null;
    }

    @Override
    public boolean checkActionType(GeneratedMessage msg) {
        IMessageAdapter answer = adapt(msg);
        return answer != null && String.valueOf(answer.getLocalId()).equals(mModel.getLocalId());
    }

    @Override
    public void onProcessNode(GeneratedMessage resp) {
        IMessageAdapter answer = adapt(resp);
        MessageHistory history = mModel.getmMessageHistory();
        long sessionId = Long.parseLong(history.sessionId);
        long localMax = SINGLE_CHAT_PENGMSG_IMPL.getLocalMaxMsgId(sessionId);

        history.msgKey = Long.parseLong(answer.getMsgId());
        history.lastMsgKey = Long.parseLong(answer.getLastMsgId());
        onSendSuccess();

        Contact contact = Model.load(Contact.class, "userid = ?", history.sessionId);
        if (contact != null && (contact.maxMsgId == null || contact.maxMsgId < history.msgKey)) {
            contact.maxMsgId = history.msgKey;
            contact.save();
        }
        // The message before this one on the server is newer than anything stored here.
        if (history.lastMsgKey > localMax) {
            onUpdate();
        }
    }
}
