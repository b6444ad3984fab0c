/*
 * Selects the last row of the message list, at index getCount() minus 1, once the history load has
 * filled the adapter.
 */
package com.meltavex.teach.teacher.fragment.chat;

class ChatContentFragment$18$1 implements Runnable {
    final ChatContentFragment$18 parent;

    ChatContentFragment$18$1(ChatContentFragment$18 parent) {
        this.parent = parent;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.parent.fragment.messageListView.setSelection(this.parent.fragment.messageListView.getCount() - 1);
    }
}
