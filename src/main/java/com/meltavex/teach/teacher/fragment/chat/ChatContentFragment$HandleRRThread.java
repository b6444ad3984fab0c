package com.meltavex.teach.teacher.fragment.chat;

import android.content.Intent;

import client.net.ProtocolFactory;
import client.net.chat.Chat;

import com.meltavex.sdk.talk.TalkIntentAction;
import com.meltavex.sdk.talk.db.module.Contact;
import com.meltavex.sdk.talk.db.orm.Model;
import com.meltavex.sdk.talk.eventhandler.EventType;
import com.meltavex.sdk.talk.eventhandler.NodeMessage2;
import com.meltavex.teach.teacher.app.TeachApplication;

/**
 * Marks the open chat as read, off the main thread. With sendReport the server gets a read report
 * up to the newest message key (building it clears the stored unread count); without it only a
 * leftover unread count is cleared. Either way the session list is told to refresh its badges.
 * It works on the fragment's contact, since currentChatId is already cleared when the screen
 * closes.
 */
class ChatContentFragment$HandleRRThread extends Thread {
    final ChatContentFragment fragment;
    final boolean sendReport;

    ChatContentFragment$HandleRRThread(ChatContentFragment fragment, boolean sendReport) {
        this.fragment = fragment;
        this.sendReport = sendReport;
    }

    @Override
    public void run() {
        Contact contact = this.fragment.contact;
        if (contact == null) {
            return;
        }
        if (this.sendReport) {
            Chat.RR report = ProtocolFactory.getInstance().buildReadReport(Long.parseLong(contact.userId));
            new NodeMessage2(report, EventType.DIRECT).send();
        } else {
            Contact stored = Model.load(Contact.class, "userid = ?", contact.userId);
            if (stored != null && stored.unreadCount != null && stored.unreadCount != 0) {
                stored.unreadCount = 0;
                stored.save();
            }
        }
        TeachApplication.getInstance().sendBroadcast(new Intent(TalkIntentAction.TALK_UPDATE_SESSION));
    }
}
