package com.meltavex.teach.teacher.fragment.chat;

import android.view.View;

/**
 * The keyboard and the publisher panel share the space under the list: when the keyboard comes
 * up the panel closes, and the list is scrolled to the newest message above the keyboard.
 */
class ChatContentFragment$7 implements AudioChatChangeByPadLayout$OnSizeChangeCallBack {
    final ChatContentFragment fragment;

    ChatContentFragment$7(ChatContentFragment chatContentFragment) {
        this.fragment = chatContentFragment;
    }

    @Override
    public void onKeyboardShown() {
        this.fragment.mChatPublisherLayout.setVisibility(View.GONE);
        this.fragment.messageListView.setSelection(this.fragment.messageListView.getCount() - 1);
    }

    @Override
    public void onKeyboardHidden() {
    }
}
