/*
 * Handles each incoming chat message inside a database request sent through DBEvent. When the
 * message belongs to the chat currently open in ChatContentFragment, it clears that contact's
 * unread count for one-to-one messages, broadcasts the message to the open screen and sends a read
 * report back to the server. In every case it then broadcasts a session-list update.
 */
package com.meltavex.teach.teacher.chat;

import android.content.Intent;

import client.net.ProtocolFactory;
import client.net.chat.Chat;

import com.meltavex.sdk.talk.TalkIntentAction;
import com.meltavex.sdk.talk.db.MessageSource;
import com.meltavex.sdk.talk.db.module.Contact;
import com.meltavex.sdk.talk.db.orm.Model;
import com.meltavex.sdk.talk.eventhandler.EventType;
import com.meltavex.sdk.talk.eventhandler.NodeMessage2;
import com.meltavex.sdk.talk.eventhandler.SampleDBUIRequest;
import com.meltavex.sdk.talk.eventhandler.actions.DBEvent;
import com.meltavex.sdk.talk.models.MessageModel;
import com.meltavex.teach.teacher.app.TeachApplication;
import com.meltavex.teach.teacher.fragment.chat.ChatContentFragment;

public class ChatMessageDispatcher {
    /**
     * Created eagerly; getInstance only rebuilds it if the field is null.
     */
    private static ChatMessageDispatcher sInstance = new ChatMessageDispatcher();

    private ChatMessageDispatcher() {
    }

    public static ChatMessageDispatcher getInstance() {
        if (sInstance == null) {
            sInstance = new ChatMessageDispatcher();
        }
        return sInstance;
    }

    public void dispatch(final MessageModel model) {
        DBEvent.sendDbRequest(new SampleDBUIRequest() {
            @Override
            public void dbOperation() {
                // Matching is by string: the session id goes through String.valueOf before it is
                // compared with currentChatId.
                if (ChatContentFragment.currentChatId.equals(String.valueOf(model.getSessionId()))) {
                    if (MessageSource.SINGLE.equals(model.getSource())) {
                        Contact c = Model.load(Contact.class, "userid=?",
                                model.getSessionId());
                        c.unreadCount = 0;
                        c.save();
                    }
                    Intent intent = new Intent("new_message_onrecv");
                    intent.putExtra("msg", model);
                    TeachApplication.getInstance().sendBroadcast(intent);
                    // The session id must be a numeric string here; otherwise Long.parseLong
                    // throws and the session-update broadcast below is not sent.
                    Chat.RR mReport = ProtocolFactory.getInstance().buildReadReport(Long.parseLong(model.getSessionId()));
                    new NodeMessage2(mReport, EventType.DIRECT).send();
                }
                TeachApplication.getInstance().sendBroadcast(new Intent(TalkIntentAction.TALK_UPDATE_SESSION));
            }

            @Override
            public void onDbOperationFinishInUI() {
            	
            }
        });
    }
}
