/*
 * Debounced click handler on the filter panel that calls an empty handler; having a listener makes
 * the panel consume taps, so they don't dismiss the popup through the root view.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SearchResultPopWindow$$ViewInjector$2 extends DebouncingOnClickListener {
  SearchResultPopWindow$$ViewInjector$2(SearchResultPopWindow popWindow) {
    this.popWindow = popWindow;
  }
  final SearchResultPopWindow popWindow;

  @Override
  public void doClick(View view) {
    popWindow.onFilterContentClick();
  }
}
