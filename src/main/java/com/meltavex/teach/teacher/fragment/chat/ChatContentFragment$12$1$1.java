/*
 * Fixed table from recorder volume level to indicator percentage: levels 1 to 6 map to 0, 20, 50,
 * 70, 90 and 100.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.util.SparseIntArray;

class ChatContentFragment$12$1$1 extends SparseIntArray {
    final ChatContentFragment$12$1 listener;

    ChatContentFragment$12$1$1(ChatContentFragment$12$1 chatContentFragment$12$1, int i) {
        super(i);
        this.listener = chatContentFragment$12$1;
        put(1, 0);
        put(2, 20);
        put(3, 50);
        put(4, 70);
        put(5, 90);
        put(6, 100);
    }
}
