/*
 * History query description for the current single chat. The session is currentChatId, the source
 * is MessageSource.SINGLE, the message key is the largest long as a string, and isValid always
 * reports false.
 */
package com.meltavex.teach.teacher.fragment.chat;

import com.meltavex.sdk.talk.actions.IObtainHistory;
import com.meltavex.sdk.talk.db.MessageSource;

class ChatContentFragment$17 implements IObtainHistory {
    final ChatContentFragment fragment;

    ChatContentFragment$17(ChatContentFragment chatContentFragment) {
        this.fragment = chatContentFragment;
    }

    @Override // com.meltavex.sdk.talk.actions.IObtainHistory
    public String getMsgkey() {
        // Long.MAX_VALUE renders as 9223372036854775807.
        return String.valueOf(Long.MAX_VALUE);
    }

    @Override // com.meltavex.sdk.talk.actions.IObtainHistory
    public String getSessionId() {
        return ChatContentFragment.currentChatId;
    }

    @Override // com.meltavex.sdk.talk.actions.IObtainHistory
    public MessageSource getSource() {
        return MessageSource.SINGLE;
    }

    @Override // com.meltavex.sdk.talk.actions.IObtainHistory
    public boolean isValid() {
        return false;
    }
}
