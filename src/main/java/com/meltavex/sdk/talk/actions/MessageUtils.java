/*
 * Builds, deletes and loads chat messages in the local history store, and sends raw protocol
 * payloads over the connection. A new message is saved at once as an outgoing single-chat row in
 * sending state. Deleting a message can roll the contact's highest message key back and rewrite
 * later keys before sessions reload. History loading reads the local store inside a database
 * request and falls back to a server request when too few rows exist or the starting point is
 * invalid; fetched rows are saved and the store is read again, so a successful result is the local
 * query either way.
 */
package com.meltavex.sdk.talk.actions;

import client.net.ProtocolFactory;
import client.net.chat.Chat;

import com.google.protobuf.ByteString;
import com.meltavex.sdk.talk.TalkManager;
import com.meltavex.sdk.talk.actions.action.responsable.ObtainHistoryMessage;
import com.meltavex.sdk.talk.actions.action.responsable.ReqHistoryNodeMessage;
import com.meltavex.sdk.talk.db.BaseTalkDao;
import com.meltavex.sdk.talk.db.MessageDirection;
import com.meltavex.sdk.talk.db.MessageSource;
import com.meltavex.sdk.talk.db.MessageStatus;
import com.meltavex.sdk.talk.db.MessageType;
import com.meltavex.sdk.talk.db.SingleDao;
import com.meltavex.sdk.talk.db.module.Contact;
import com.meltavex.sdk.talk.db.module.MessageHistory;
import com.meltavex.sdk.talk.db.module.Session;
import com.meltavex.sdk.talk.db.orm.Model;
import com.meltavex.sdk.talk.db.orm.query.Update;
import com.meltavex.sdk.talk.eventhandler.SampleDBUIRequest;
import com.meltavex.sdk.talk.eventhandler.actions.DBEvent;
import com.meltavex.sdk.talk.messagecenter.ConnectionManager;
import com.meltavex.sdk.talk.models.MessageModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public enum MessageUtils {
    INSTANCE;

    /**
     * Long.MAX_VALUE as text; getHistoryMessage uses it in place of a message key of "0", so the
     * server request starts from the highest possible key.
     */
    public static final String MAX_MSG_ID = String.valueOf(Long.MAX_VALUE);

    /**
     * The speaker is the logged-in user taken from TalkManager. The row is saved before it is
     * wrapped, so the returned model already refers to a stored row.
     */
    public static MessageModel buildMessageHistory(long sessionId, String text, MessageType messageType) {
        MessageModel messageModel;
        Contact contact = Contact.getContact(String.valueOf(TalkManager.INSTANCE.getUserId()), TalkManager.INSTANCE.getUserName(), TalkManager.INSTANCE.getUserHeadUrl());
        MessageHistory messageHistory = new MessageHistory();
        messageHistory.type = messageType;
        messageHistory.source = MessageSource.SINGLE;
        messageHistory.status = MessageStatus.SEND_ING;
        messageHistory.direction = MessageDirection.SEND_TO_SERVER;
        messageHistory.sessionId = String.valueOf(sessionId);
        messageHistory.text = text;
        messageHistory.fname = contact.userName;
        messageHistory.speaker = contact;
        messageHistory.save();
        messageModel = new MessageModel(messageHistory);
        return messageModel;
    }

    /**
     * Removes the row, then repairs the session's key bookkeeping; only SINGLE rows get the repair
     * and the session reload, and other sources are just deleted.
     */
    private static void deleteMessage(MessageHistory messageHistory) {
        messageHistory.delete();
        // Runs after delete(), so the removed row takes no part: this is the highest msg_key among
        // this session's received rows and successfully sent rows.
        long queryLong = BaseTalkDao.queryLong("select MAX(msg_key) from history where to_id = ? and (direction = ? or (direction = ? and status = ?))", new String[]{messageHistory.sessionId, MessageDirection.RECV_FROM_SERVER.name(), MessageDirection.SEND_TO_SERVER.name(), MessageStatus.SEND_SUCCESS.name()});
        Contact contact = null;
        switch (messageHistory.source) {
            case SINGLE:
                contact = Model.load(Contact.class, "userid = ?", messageHistory.sessionId);
                // Nothing is rewritten unless the deleted row held the contact's recorded maximum.
                // Example: maxMsgId 50, deleted msgKey 50, lastMsgKey 48 gives maxMsgId 48, and
                // every row of this session with msg_key 50 or more takes the queried maximum.
                if (contact != null && contact.maxMsgId != null && messageHistory.msgKey == contact.maxMsgId.longValue()) {
                    contact.maxMsgId = Long.valueOf(messageHistory.lastMsgKey);
                    contact.save();
                    new Update(MessageHistory.class).set("msg_key = ?", Long.valueOf(queryLong)).where("msg_key >= ? and to_id = ?", Long.valueOf(messageHistory.msgKey), messageHistory.sessionId).execute();
                }
                Session.reloadAll();
        }
    }

    public static void deleteMessage(MessageModel messageModel) {
        deleteMessage(messageModel.getmMessageHistory());
    }

    /**
     * Frames the payload with the command code through ProtocolFactory and hands the packet to
     * ConnectionManager; no local state is touched.
     */
    public static void sendByteString(ByteString byteString, int commandCode) {
        ConnectionManager.sendMessage(ProtocolFactory.getInstance().buildPacket(byteString, commandCode));
    }

    /**
     * iGetMessage may be null. Both callbacks are called from dbOperation or from the server
     * response handlers, because onDbOperationFinishInUI is empty.
     */
    public void getHistoryMessage(final IObtainHistory lastMessage, final int count, final IGetHistoryMessage iGetMessage, final int offset) {
        DBEvent.sendDbRequest(new SampleDBUIRequest() {
            public void dbOperation() {
                List messages;
                switch (lastMessage.getSource()) {
                    case SINGLE:
                        messages = SingleDao.getLastMessageByUid(Long.parseLong(lastMessage.getSessionId()), count, offset);
                        break;
                    // Only SINGLE sessions have a local query, so any other source goes to the
                    // server whenever count is above zero.
                    default:
                        messages = new ArrayList();
                        break;
                }
                // 本地记录不足或起点无效时，向服务器请求历史消息
                if (messages.size() < count || !lastMessage.isValid()) {
                    // Any key other than "0" is parsed as a long, so it must be numeric.
                    Chat.ReqHistory reqHistory = ObtainHistoryMessage.createNode(Long.parseLong(lastMessage.getSessionId()), Long.parseLong(lastMessage.getMsgkey().equals("0") ? MessageUtils.MAX_MSG_ID : lastMessage.getMsgkey()));
                    new ReqHistoryNodeMessage(reqHistory, new ObtainHistoryMessage() {

                        // One message can expand into several rows. Source, session id and the
                        // first key are read from the first row, so the whole batch is treated as
                        // one session.
                        public void onRecvMessages(List list) {
                            long maxMsgKey;
                            if (!list.isEmpty()) {
                                ArrayList histories = new ArrayList(list.size());
                                Iterator it = list.iterator();
                                while (it.hasNext()) {
                                    Chat.Msg msg = (Chat.Msg) it.next();
                                    if (msg != null) {
                                        histories.addAll(MessageHistory.getModulesFromNode(msg));
                                    }
                                }
                                MessageSource messageSource = ((MessageHistory) histories.get(0)).source;
                                String sessionId = ((MessageHistory) histories.get(0)).sessionId;
                                long msgKey = ((MessageHistory) histories.get(0)).msgKey;
                                Iterator it2 = histories.iterator();
                                // maxMsgKey is refreshed from msgKey at the top of each pass, so
                                // after the last row it holds the largest key; for example, keys
                                // 5, 9, 7 leave it at 9.
                                while (true) {
                                    maxMsgKey = msgKey;
                                    if (!it2.hasNext()) {
                                        break;
                                    }
                                    MessageHistory messageHistory = (MessageHistory) it2.next();
                                    msgKey = messageHistory.msgKey > maxMsgKey ? messageHistory.msgKey : maxMsgKey;
                                }
                                Model.transactionSave(histories);
                                // Rows of this session still at key 0 with status SEND_FAILED are
                                // moved to the batch maximum.
                                new Update(MessageHistory.class).set("msg_key = ?", Long.valueOf(maxMsgKey)).where("to_id = ? and msg_source = ? and msg_key = ? and status = ?", sessionId, messageSource, Integer.valueOf(0), MessageStatus.SEND_FAILED).execute();
                                if (messageSource == MessageSource.SINGLE) {
                                    Contact contact = Model.load(Contact.class, "userid = ?", sessionId);
                                    // Raises maxMsgId only when the contact exists and its value
                                    // is null or below the batch maximum; the value is never
                                    // lowered here.
                                    if (!(contact == null || (contact.maxMsgId != null && contact.maxMsgId.longValue() >= maxMsgKey))) {
                                        contact.maxMsgId = Long.valueOf(maxMsgKey);
                                        contact.save();
                                    }
                                }
                            }
                            // The store is read again with the original count and offset, even
                            // after an empty response, so the caller gets the merged local rows
                            // and not the raw server list.
                            List lastMessageByUid;
                            switch (lastMessage.getSource()) {
                                case SINGLE:
                                    lastMessageByUid = SingleDao.getLastMessageByUid(Long.parseLong(lastMessage.getSessionId()), count, offset);
                                    break;
                                default:
                                    lastMessageByUid = new ArrayList();
                                    break;
                            }
                            if (iGetMessage != null) {
                                iGetMessage.onGetMessageHistory(lastMessageByUid);
                            }
                        }
                    }) {
                        // Status codes 3 and 5 report failure with the requested count; any other
                        // status runs only the superclass handling.
                        public void onStatusChanged(int status) {
                            super.onStatusChanged(status);
                            switch (status) {
                                case 3:
                                case 5:
                                    if (iGetMessage != null) {
                                        iGetMessage.onGetFailed(count);
                                        return;
                                    }
                                    return;
                                default:
                                    return;
                            }
                        }
                    }.send();
                } else if (iGetMessage != null) {
                    iGetMessage.onGetMessageHistory(messages);
                }
            }


            public void onDbOperationFinishInUI() {
            }
        });
    }
}
