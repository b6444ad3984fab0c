/*
 * Broadcast receiver that appends a newly arrived message to the open chat. The msg extra is added
 * to the adapter with the flag false, but only if it is present and its session id equals
 * currentChatId.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.sdk.talk.models.MessageModel;

class ChatContentFragment$20 extends BroadcastReceiver {
    final ChatContentFragment fragment;

    ChatContentFragment$20(ChatContentFragment chatContentFragment) {
        super();
        this.fragment = chatContentFragment;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        MessageModel messageModel = (MessageModel) intent.getSerializableExtra("msg");
        if (messageModel != null && messageModel.getSessionId().equals(ChatContentFragment.currentChatId)) {
            this.fragment.messageAdapter.addMessage(messageModel, false);
        }
    }
}
