/*
 * Sets the chat title from the updated contact, using its user name or, when that is null or
 * empty, its user id.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.text.TextUtils;

class ChatContentFragment$21$1 implements Runnable {
    final ChatContentFragment$21 parent;

    ChatContentFragment$21$1(ChatContentFragment$21 parent) {
        this.parent = parent;
    }

    @Override // java.lang.Runnable
    public void run() {
        String str = this.parent.fragment.contact.userName;
        ChatContentFragment chatContentFragment = this.parent.fragment;
        if (TextUtils.isEmpty(str)) {
            str = this.parent.fragment.contact.userId;
        }
        chatContentFragment.titleText.setText(str);
    }
}
