/*
 * Keeps the view on the same message after older ones are prepended. Selecting index
 * messages.size() lands on the previous top row, for example row 20 after 20 rows were prepended.
 */
package com.meltavex.teach.teacher.fragment.chat;

class ChatContentFragment$15$1 implements Runnable {
    final ChatContentFragment$15 parent;

    ChatContentFragment$15$1(ChatContentFragment$15 parent) {
        this.parent = parent;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.parent.fragment.messageListView.setSelection(this.parent.messages.size());
    }
}
