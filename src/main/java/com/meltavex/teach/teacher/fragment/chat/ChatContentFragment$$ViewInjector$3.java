/*
 * Click listener for the chat edit box; ButterKnife's debouncing base class screens rapid repeat
 * clicks, and then doClick calls the fragment's onEditViewClick.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ChatContentFragment$$ViewInjector$3 extends DebouncingOnClickListener {
  final ChatContentFragment target;

  ChatContentFragment$$ViewInjector$3(ChatContentFragment fragment) {
    target = fragment;
  }

  @Override
  public void doClick(View view) {
    target.onEditViewClick();
  }
}
