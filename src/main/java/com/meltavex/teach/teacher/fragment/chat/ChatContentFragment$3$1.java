/*
 * Runnable that hides the fragment's AddStu button by calling setAddStuButtonVisible(false).
 */
package com.meltavex.teach.teacher.fragment.chat;

class ChatContentFragment$3$1 implements Runnable {
    final ChatContentFragment$3 parent;

    ChatContentFragment$3$1(ChatContentFragment$3 parent) {
        this.parent = parent;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.parent.fragment.setAddStuButtonVisible(false);
    }
}
