/*
 * Shows the AddStu button when the response data is exactly "0" and hides it for any other value,
 * including null.
 */
package com.meltavex.teach.teacher.fragment.chat;

class ChatContentFragment$22$1 implements Runnable {
    final ChatContentFragment$22 parent;
    final String data;

    ChatContentFragment$22$1(ChatContentFragment$22 parent, String data) {
        this.parent = parent;
        this.data = data;
    }

    @Override // java.lang.Runnable
    public void run() {
        if ("0".equals(this.data)) {
            this.parent.fragment.setAddStuButtonVisible(true);
        } else {
            this.parent.fragment.setAddStuButtonVisible(false);
        }
    }
}
