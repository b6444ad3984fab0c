/*
 * Click listener for the view handled by onYuekeClick; ButterKnife's debouncing base class screens
 * rapid repeat clicks before doClick calls that fragment method.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ChatContentFragment$$ViewInjector$6 extends DebouncingOnClickListener {
  final ChatContentFragment target;

  ChatContentFragment$$ViewInjector$6(ChatContentFragment fragment) {
    target = fragment;
  }

  @Override
  public void doClick(View view) {
    target.onYuekeClick();
  }
}
