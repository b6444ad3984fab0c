/*
 * Broadcast receiver for contact updates. When the broadcast contact's userId matches the current
 * chat, it replaces the fragment's contact, passes the contact to the adapter's refreshSpeaker,
 * and updates the title on the UI thread.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.sdk.talk.db.module.Contact;

class ChatContentFragment$21 extends BroadcastReceiver {
    final ChatContentFragment fragment;

    ChatContentFragment$21(ChatContentFragment chatContentFragment) {
        super();
        this.fragment = chatContentFragment;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Contact contact = (Contact) intent.getSerializableExtra("contact");
        if (ChatContentFragment.currentChatId.equals(contact.userId)) {
            this.fragment.contact = contact;
            this.fragment.messageAdapter.refreshSpeaker(contact);
            this.fragment.getActivity().runOnUiThread(new ChatContentFragment$21$1(this));
        }
    }
}
