/*
 * Debounced click handler on the popup's root view; each accepted click calls onBackClick, which
 * dismisses the popup and so resets its filters.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SearchResultPopWindow$$ViewInjector$1 extends DebouncingOnClickListener {
  SearchResultPopWindow$$ViewInjector$1(SearchResultPopWindow popWindow) {
    this.popWindow = popWindow;
  }
  final SearchResultPopWindow popWindow;

  @Override
  public void doClick(View view) {
    popWindow.onBackClick();
  }
}
