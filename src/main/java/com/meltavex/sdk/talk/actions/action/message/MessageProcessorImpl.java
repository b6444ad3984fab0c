package com.meltavex.sdk.talk.actions.action.message;

import client.net.chat.Chat;

import com.meltavex.sdk.talk.TalkManager;
import com.meltavex.sdk.talk.actions.OpenedSession;
import com.meltavex.sdk.talk.actions.SessionRecevier;
import com.meltavex.sdk.talk.db.MessageDirection;
import com.meltavex.sdk.talk.db.MessageSource;
import com.meltavex.sdk.talk.db.MessageType;
import com.meltavex.sdk.talk.db.module.Contact;
import com.meltavex.sdk.talk.db.module.MessageHistory;
import com.meltavex.sdk.talk.db.orm.Model;
import com.meltavex.sdk.talk.models.MessageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores chat messages that come from the server, and tracks which opened sessions are fetching
 * their latest messages.
 */
public final class MessageProcessorImpl {

    private MessageProcessorImpl() {
    }

    /** Whether the latest messages of this opened session are being fetched. */
    public static boolean isDownloading(MessageSource source, long sessionId) {
        OpenedSession session = findOpenedSession(source, sessionId);
        return session != null && session.isDownloading;
    }

    /** Marks the opened session as fetching or not; sessions never opened are left alone. */
    static void setDownloading(MessageSource source, long sessionId, boolean downloading) {
        OpenedSession session = findOpenedSession(source, sessionId);
        if (session != null) {
            session.isDownloading = downloading;
        }
    }

    private static OpenedSession findOpenedSession(MessageSource source, long sessionId) {
        String id = String.valueOf(sessionId);
        synchronized (SessionRecevier.OPENED_SESSION) {
            for (Object o : SessionRecevier.OPENED_SESSION) {
                OpenedSession session = (OpenedSession) o;
                if (session.id.equals(id) && session.source == source) {
                    return session;
                }
            }
        }
        return null;
    }

    /**
     * Stores the one-to-one messages of the list that are not stored yet (a copy of a message
     * being sent here updates that message instead) and returns them as models, in list order.
     * countUnread: the messages were pushed to the user and not seen yet, so each received one
     * (hints aside) counts as unread and their keys raise the contact's pendingMaxMsgId; fetched
     * messages raise its maxMsgId instead.
     */
    public static List<MessageModel> saveMessages(List<Chat.Msg> msgs, boolean countUnread) {
        List<MessageModel> models = new ArrayList<MessageModel>();
        for (Chat.Msg msg : msgs) {
            if (msg == null) {
                continue;
            }
            for (Object o : MessageHistory.getModulesFromNode(msg)) {
                MessageHistory history = (MessageHistory) o;
                if (history.source != MessageSource.SINGLE || !history.needInsert()) {
                    continue;
                }
                history.save();
                updateContact(history, countUnread);
                models.add(new MessageModel(history));
            }
        }
        return models;
    }

    private static void updateContact(MessageHistory history, boolean countUnread) {
        Contact contact = Model.load(Contact.class, "userid = ?", history.sessionId);
        if (contact == null) {
            // A message of mine sent from another device to someone not known here yet.
            contact = new Contact();
            contact.userId = history.sessionId;
            contact.save();
            TalkManager.sendUnknownUserBroadcase(contact.userId);
        }
        if (countUnread) {
            if (history.direction == MessageDirection.RECV_FROM_SERVER
                    && history.type != MessageType.C_WEAK) {
                contact.unreadCount = (contact.unreadCount == null ? 0 : contact.unreadCount) + 1;
            }
            if (contact.pendingMaxMsgId == null || contact.pendingMaxMsgId < history.msgKey) {
                contact.pendingMaxMsgId = history.msgKey;
            }
        } else if (contact.maxMsgId == null || contact.maxMsgId < history.msgKey) {
            contact.maxMsgId = history.msgKey;
        }
        contact.save();
    }
}
