/*
 * Click listener for the add-student view; ButterKnife's debouncing base class screens rapid
 * repeat clicks, and then doClick calls the fragment's onAddStuClick.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ChatContentFragment$$ViewInjector$1 extends DebouncingOnClickListener {
  final ChatContentFragment target;

  ChatContentFragment$$ViewInjector$1(ChatContentFragment fragment) {
    target = fragment;
  }

  @Override
  public void doClick(View view) {
    target.onAddStuClick();
  }
}
