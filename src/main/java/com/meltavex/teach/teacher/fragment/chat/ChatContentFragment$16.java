/*
 * Runnable that tells the chat list container its refresh is complete.
 */
package com.meltavex.teach.teacher.fragment.chat;

class ChatContentFragment$16 implements Runnable {
    final ChatContentFragment fragment;

    ChatContentFragment$16(ChatContentFragment chatContentFragment) {
        this.fragment = chatContentFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.fragment.mChatListContainer.refreshComplete();
    }
}
