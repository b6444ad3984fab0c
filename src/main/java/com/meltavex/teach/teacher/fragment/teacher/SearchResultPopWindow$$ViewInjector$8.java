/*
 * Debounced click handler for the confirm view; onClickOk sends both indices to the listener and
 * dismisses, but only when a listener is set.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SearchResultPopWindow$$ViewInjector$8 extends DebouncingOnClickListener {
  SearchResultPopWindow$$ViewInjector$8(SearchResultPopWindow popWindow) {
    this.popWindow = popWindow;
  }
  final SearchResultPopWindow popWindow;

  @Override
  public void doClick(View view) {
    popWindow.onClickOk();
  }
}
