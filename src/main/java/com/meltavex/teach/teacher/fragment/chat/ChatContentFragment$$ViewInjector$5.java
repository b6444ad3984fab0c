/*
 * Click listener for the send button; ButterKnife's debouncing base class screens rapid repeat
 * clicks, and then doClick calls the fragment's onSendClick.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ChatContentFragment$$ViewInjector$5 extends DebouncingOnClickListener {
  final ChatContentFragment target;

  ChatContentFragment$$ViewInjector$5(ChatContentFragment fragment) {
    target = fragment;
  }

  @Override
  public void doClick(View view) {
    target.onSendClick();
  }
}
