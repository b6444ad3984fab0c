/*
 * Debounced click handler for mMale; onMaleClick toggles male, clears female and sets the sex
 * index to 1 or 0.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SearchResultPopWindow$$ViewInjector$3 extends DebouncingOnClickListener {
  SearchResultPopWindow$$ViewInjector$3(SearchResultPopWindow popWindow) {
    this.popWindow = popWindow;
  }
  final SearchResultPopWindow popWindow;

  @Override
  public void doClick(View view) {
    popWindow.onMaleClick();
  }
}
