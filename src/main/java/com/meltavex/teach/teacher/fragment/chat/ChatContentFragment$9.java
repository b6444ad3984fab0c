package com.meltavex.teach.teacher.fragment.chat;

import android.view.View;

/**
 * The input taking focus brings up the keyboard, so the publisher panel closes.
 */
class ChatContentFragment$9 implements View.OnFocusChangeListener {
    final ChatContentFragment fragment;

    ChatContentFragment$9(ChatContentFragment chatContentFragment) {
        this.fragment = chatContentFragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.fragment.hidePublisher();
        }
    }
}
