package com.meltavex.teach.teacher.fragment.chat;

/**
 * Runs after the publisher panel opened: the list has shrunk above it, so the newest message is
 * brought into view again.
 */
class ChatContentFragment$5 implements Runnable {
    final ChatContentFragment fragment;

    ChatContentFragment$5(ChatContentFragment chatContentFragment) {
        this.fragment = chatContentFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.fragment.messageListView.setSelection(this.fragment.messageListView.getBottom());
    }
}
