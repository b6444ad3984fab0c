package com.meltavex.teach.teacher.fragment.chat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Shows the send button while the input holds text other than whitespace, the plus button
 * otherwise.
 */
class ChatContentFragment$8 implements TextWatcher {
    final ChatContentFragment fragment;

    ChatContentFragment$8(ChatContentFragment chatContentFragment) {
        this.fragment = chatContentFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.fragment.updateSendButtons(!TextUtils.isEmpty(s.toString().trim()));
    }
}
