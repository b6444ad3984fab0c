package com.meltavex.teach.teacher.fragment.chat;

import android.text.TextUtils;

import com.meltavex.sdk.talk.TalkManager;
import com.meltavex.sdk.talk.db.module.Contact;
import com.meltavex.sdk.talk.eventhandler.DBInUiRequest;

/**
 * Loads the contact of the open chat (created when missing; a name or head url passed in the
 * arguments replaces the stored one) and shows its name in the title, or its id while the name is
 * unknown. An unknown name is asked for through the unknown-user broadcast, whose answer comes
 * back as "reload_contact".
 */
class ChatContentFragment$6 extends DBInUiRequest {
    final ChatContentFragment fragment;
    final String chatName;
    final String headUrl;

    ChatContentFragment$6(ChatContentFragment chatContentFragment, String chatName, String headUrl) {
        super(ChatContentFragment.currentChatId);
        this.fragment = chatContentFragment;
        this.chatName = chatName;
        this.headUrl = headUrl;
    }

    @Override // com.meltavex.sdk.talk.eventhandler.DBInUiRequest
    public Object dbOperation(Object userData) {
        String uid = (String) userData;
        Contact contact = Contact.getContact(uid, this.chatName, this.headUrl);
        if (TextUtils.isEmpty(contact.userName)) {
            TalkManager.sendUnknownUserBroadcase(uid);
        }
        return contact;
    }

    @Override // com.meltavex.sdk.talk.eventhandler.DBInUiRequest
    public void onDbOperationFinishInUI(Object userData, Object result) {
        Contact contact = (Contact) result;
        this.fragment.contact = contact;
        String title = contact.userName;
        if (TextUtils.isEmpty(title)) {
            title = contact.userId;
        }
        this.fragment.titleText.setText(title);
    }
}
