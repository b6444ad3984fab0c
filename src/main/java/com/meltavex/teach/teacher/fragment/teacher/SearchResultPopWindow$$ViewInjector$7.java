/*
 * Debounced click handler for mPlace; onPlaceClick toggles it, clears the other source options and
 * sets the source index to 3 or 0.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SearchResultPopWindow$$ViewInjector$7 extends DebouncingOnClickListener {
  SearchResultPopWindow$$ViewInjector$7(SearchResultPopWindow popWindow) {
    this.popWindow = popWindow;
  }
  final SearchResultPopWindow popWindow;

  @Override
  public void doClick(View view) {
    popWindow.onPlaceClick();
  }
}
