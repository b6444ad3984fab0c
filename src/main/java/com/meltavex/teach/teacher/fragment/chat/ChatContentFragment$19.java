/*
 * Broadcast receiver that reloads the chat's messages when a reload broadcast names this chat in
 * its reload_session_id extra. A missing, empty or different id leaves the list alone.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class ChatContentFragment$19 extends BroadcastReceiver {
    final ChatContentFragment fragment;

    ChatContentFragment$19(ChatContentFragment chatContentFragment) {
        super();
        this.fragment = chatContentFragment;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        String stringExtra = intent.getStringExtra("reload_session_id");
        if (!TextUtils.isEmpty(stringExtra) && stringExtra.equals(ChatContentFragment.currentChatId)) {
            this.fragment.loadMessages();
        }
    }
}
