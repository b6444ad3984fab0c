/*
 * Applies a page of older messages: prepends them to the adapter and ends the refresh state. After
 * 20 ms, ChatContentFragment$15$1 restores the scroll position through the main handler.
 */
package com.meltavex.teach.teacher.fragment.chat;

import com.meltavex.mobile.android.utils.AppInfo;

import java.util.List;

class ChatContentFragment$15 implements Runnable {
    final ChatContentFragment fragment;
    final List messages;

    ChatContentFragment$15(ChatContentFragment chatContentFragment, List list) {
        this.fragment = chatContentFragment;
        this.messages = list;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.fragment.messageAdapter.prependMessages(this.messages);
        AppInfo.getMainHandler().postDelayed(new ChatContentFragment$15$1(this), 20);
        this.fragment.setRefreshing(false);
    }
}
