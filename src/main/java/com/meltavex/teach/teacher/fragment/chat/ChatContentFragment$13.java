/*
 * Click listener that closes the hosting activity by calling finish on the fragment's activity.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.view.View;

class ChatContentFragment$13 implements View.OnClickListener {
    final ChatContentFragment fragment;

    ChatContentFragment$13(ChatContentFragment chatContentFragment) {
        this.fragment = chatContentFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.getActivity().finish();
    }
}
