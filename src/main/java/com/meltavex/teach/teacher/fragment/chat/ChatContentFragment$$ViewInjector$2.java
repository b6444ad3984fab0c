/*
 * Click listener for the audio toggle view; ButterKnife's debouncing base class screens rapid
 * repeat clicks, and then doClick calls the fragment's onAudioClick.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ChatContentFragment$$ViewInjector$2 extends DebouncingOnClickListener {
  final ChatContentFragment target;

  ChatContentFragment$$ViewInjector$2(ChatContentFragment fragment) {
    target = fragment;
  }

  @Override
  public void doClick(View view) {
    target.onAudioClick();
  }
}
