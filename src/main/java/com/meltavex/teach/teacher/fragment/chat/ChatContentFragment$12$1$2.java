/*
 * Runnable that passes a built voice message to the adapter's addAndScroll. The recording listener
 * posts it to the main handler, so the adapter is changed from that thread.
 */
package com.meltavex.teach.teacher.fragment.chat;

import com.meltavex.sdk.talk.models.MessageModel;

class ChatContentFragment$12$1$2 implements Runnable {
    final ChatContentFragment$12$1 listener;
    final MessageModel model;

    ChatContentFragment$12$1$2(ChatContentFragment$12$1 chatContentFragment$12$1, MessageModel messageModel) {
        this.listener = chatContentFragment$12$1;
        this.model = messageModel;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.listener.handler.fragment.messageAdapter.addAndScroll(this.model);
    }
}
