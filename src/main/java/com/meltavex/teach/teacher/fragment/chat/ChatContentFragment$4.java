package com.meltavex.teach.teacher.fragment.chat;

/**
 * Runs after the publisher panel closed or opened: the list has grown or shrunk, so the newest
 * message is brought into view again.
 */
class ChatContentFragment$4 implements Runnable {
    final ChatContentFragment fragment;

    ChatContentFragment$4(ChatContentFragment chatContentFragment) {
        this.fragment = chatContentFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.fragment.messageListView.setSelection(this.fragment.messageListView.getCount() - 1);
    }
}
